package vis.beans.plotter;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import vis.beans.events.PlotEvent;
import vis.util.HistoData;
import vis.util.Util;

public class MultiHistogram extends PlotViewport
{
  // number range of the frequency count
  protected int freqRange;
  // value range of each bin
  protected double binRange;
  // frequency min/max
  protected int[] freqMinmax = new int[2];
  // value min/max
  protected Object binMinmaxObj;
  // width of each bar
  protected int barWid;
  // maximum height of the bars
  protected int barHt;
  // heights of the bars
  protected int[] barHgt;
  // frequency counts per data series and bin
  protected int[][] frequency;
  // the data bin min/max
  protected Object binMinmax;
  // the number of bars in the histogram
  protected int numBars = 5;
  // color of the bars in the histogram 
  protected Color barColor = Color.yellow;
  
  protected int numPlots = 0;
  protected Vector yVector = new Vector();
  protected Color[] histColor = {Color.red, Color.green, Color.blue, Color.darkGray, Color.yellow};

  /**
   * Constructor
   */
  public MultiHistogram()
  {
    super();
    // Defaults
    numYTicks = 4;
    numSmallXTicks = 0; // no minor ticks for X-axis
    numSmallYTicks = 0; // no minor ticks for Y-axis
    graphNum = 0;
    graphColor = null; // The overriding color

    // Set up property editing support
    setCustomizerClass(class$("vis.beans.plotter.MultiHistoCustomizer"));
  }

  /**
   * Accessors
   */
  public void setNumBars(int nb)
  {
    if (numBars != nb) {
      numBars = nb;
      computeHistogram();
      draw();
    }
    repaint();
  }

  public int getNumBars()
  {
    return numBars;
  }

  public void setBarColor(Color b)
  {
    barColor = b;
    draw();
  }

  public Color getBarColor()
  {
    return barColor;
  }

  /**
   * Draw graph - implementation.
   */
  public void drawPlot(Object x, Object y)
  {
    drawPlot(y);
  }

  public void plotHistogram(PlotEvent p)
  {
    y = p.getYValues();
    drawPlot(y);
  }

  /**
   * Drawing the plot
   */
  public void drawPlot(Object y)
  {
    // Return if no data
    if (y == null) return;
    this.y = y;
    if (numPlots == 0) addGraph(null, y);
    barHgt = new int[numBars];
    HistoData hdata = Util.computeHistogram(y, numBars);
    frequency[0] = hdata.getFrequency();
    binMinmax = hdata.getBinMinmax();
    freqMinmax = hdata.getFreqMinmax();

    // If the minimum frequency is greater than 0, lower it by 30% of the frequency range.
    if (freqMinmax[0] > 0) {
      freqMinmax[0] -= (int) ((freqMinmax[1] - freqMinmax[0]) * 0.3);
      if (freqMinmax[0] < 0) freqMinmax[0] = 0;
    }
    freqRange = freqMinmax[1] - freqMinmax[0];
    xRange = Util.getRange(binMinmax);
    binRange = xRange / numBars;
    enableDraw = false;
    draw();
  }

  /**
   * Compute the frequency distributions of all data series using the
   * number of bars given to partition the data.
   */
  public void computeHistogram()
  {
    int i, numSeries = yVector.size();
    Object[] yarray = new Object[numSeries];
    frequency = new int[numSeries][];

    // Initialize
    yVector.copyInto(yarray);
    barHgt = new int[numBars];

    HistoData[] hdataarr = new HistoData[numSeries];
    binMinmax = new int[2];
    // Initialize to extremes for easy comparison
    ((int[]) binMinmax)[1] = Integer.MIN_VALUE;
    ((int[]) binMinmax)[0] = Integer.MAX_VALUE;
    int[] freqarr = new int[2];
    freqMinmax = new int[2];
    freqMinmax[1] = Integer.MIN_VALUE;
    freqMinmax[0] = Integer.MAX_VALUE;

    for (i = 0; i < numSeries; i++) {
      hdataarr[i] = Util.computeHistogram(yarray[i], numBars);
      frequency[i] = hdataarr[i].getFrequency();
      binMinmax = (i == 0) ? hdataarr[i].getBinMinmax()
                           : Util.getMinMax(new Object[] {binMinmax, hdataarr[i].getBinMinmax()});
      freqarr = hdataarr[i].getFreqMinmax();
      if (freqarr[0] < freqMinmax[0]) freqMinmax[0] = freqarr[0];
      if (freqarr[1] > freqMinmax[1]) freqMinmax[1] = freqarr[1];
    }

    // If the minimum frequency is greater than 0, lower it by 30% of the frequency range.
    if (freqMinmax[0] > 0) {
      freqMinmax[0] -= (int) ((freqMinmax[1] - freqMinmax[0]) * 0.3);
      if (freqMinmax[0] < 0) freqMinmax[0] = 0;
    }
    freqRange = freqMinmax[1] - freqMinmax[0];
    xRange = Util.getRange(binMinmax);
    binRange = xRange / numBars;
  }

  /**
   * Draw the histogram.
   */
  public void draw()
  {
    String minString, maxString;

    if (enableDraw) return;
    // Initialize off screen graphics object before drawing string
    setOffScrGc();
    // Default plot template
    createPlotTemplate();

    // longest number string size for drawing axis
    maxString = Util.maxString(binMinmax);
    if (maxString == null) maxString = "       ";
    minString = Util.maxString(freqMinmax);
    if (minString == null) minString = "       ";
    drawAxis(minString, maxString);

    // width of each bar
    barWid = (int) (graphWid / (double) numBars);
    barHt = orig.y - (border.y + fontSize + 5) - headerHt;
    // Draw X-Label
    drawXLabel();
    // Draw Y-Label
    drawYLabel(maxString);

    // Draw X-ticks
    drawXTicks(binMinmax);

    // Draw Y-ticks
    numSmallYTicks = 1;
    drawYTicks(freqMinmax);

    if (legendOn) drawLegends();
    // Repaint on the screen
    repaint();
  }

  /**
   * Draw X ticks and labels and the bars of all data series
   * on the offscreen buffer.
   */
  public void drawXTicks(Object binMinmaxObj)
  {
    int i, j, barBase, tickX;
    double binDel, delBarX;
    String bText = null;   // bin text

    binDel = xRange / (double) numBars;
    delBarX = graphWid / (double) numBars;
    barBase = tickX = orig.x;

    for (i = 0; i < numBars; i++) {
      // Draw X ticks and labels
      offScrGc.setColor(Color.red);
      offScrGc.drawLine(tickX, orig.y, tickX, orig.y + tickLen);
      offScrGc.setColor(Color.green);
      if (i % xLabelsPerTick == 0) {
        bText = Util.getInBetString(binMinmaxObj, i * binRange);
        if (bText != null) {
          offScrGc.drawString(bText, tickX, orig.y + tickLen + fontSize + 1);
        }
      }
      for (j = 0; j < numPlots; j++) {
        // Compute bar height graph origin at "orig.y"
        int barHt = (int) (graphHt * (
          (double) (frequency[j][i] - freqMinmax[0]) / (double) freqRange));
        // width of the bar of this series
        int barWidHist = barWid / numPlots + 1;
        if (frequency[j][i] != 0) {
          offScrGc.setFont(new Font("Helvetica", Font.BOLD, fontSize - 2));
          offScrGc.getFontMetrics().stringWidth(Integer.toString(frequency[j][i]));
          offScrGc.setFont(font);
        }
        offScrGc.setColor(Color.white);
        offScrGc.drawRect(barBase + j*(barWidHist) + 1, orig.y-barHt, barWidHist - 2, barHt-2);
        // fill with the associated color
        offScrGc.setColor(graphColor != null ? graphColor : histColor[j % histColor.length]);
        offScrGc.fillRect(barBase + j*(barWidHist) + 1, orig.y-barHt, barWidHist - 2, barHt-2);
      }
      barBase += barWid;
      tickX += barWid;
    }
  }

  /**
   * Draw Y-axis ticks and labels.
   */
  protected void drawYTicks(int[] freqMinmaxArr)
  {
    double yVal = 0.0;
    String ytext = null;
    int i, yCoord;

    // Draw red
    offScrGc.setColor(Color.red);
    // Y ticks
    double freqDiv = freqRange / (double) numYTicks;
    double heightDiv = graphHt / (double) numYTicks;
    for (i = 0; i <= numYTicks; i++) {
      yCoord = orig.y - (int) (heightDiv * i);
      // Draw and label Y ticks 
      offScrGc.setColor(Color.cyan);
      offScrGc.drawLine(orig.x, yCoord, orig.x - tickLen, yCoord);
      offScrGc.setColor(Color.green);
      if (i % yLabelsPerTick == 0) {
        yVal = freqMinmaxArr[0] + i * freqDiv;
        ytext = Integer.toString(new Double(Util.trunc(yVal)).intValue());
        offScrGc.drawString(ytext, orig.x - (pFont.stringWidth(ytext) + tickLen / 2 + 1),
                            yCoord - 2);
      }
    }
  }

  public void addGraph(Object x, Object y)
  {
    if (y == null) return;
    yVector.addElement(y);
    computeHistogram();
    graphNum++;
    numPlots++;
  }

  public void resetPlotViewport()
  {
    super.resetPlotViewport();
    graphNum = 0;
    numPlots = 0;
    yVector = new Vector();
  }

  public void paintGraphs()
  {
  }

  static Class class$(String s)
  {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
