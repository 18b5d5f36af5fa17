/*
 * Draws an XY plot into the inherited off-screen image and shows it. drawPlot stores the data,
 * merges its min and max into the axis ranges and turns drawing on. draw then rebuilds the whole
 * picture in a fixed order: template and title, axes placed to fit the widest labels, scales, axis
 * labels, ticks, the current graph as a polyline, the subclass's paintGraphs, and finally repaint.
 * Every property setter calls draw, which does nothing before drawPlot or after resetPlotViewport.
 * A right click opens a menu that customizes, prints or saves, using bean context services when
 * the context offers them.
 */
package vis.beans.plotter;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.beans.Customizer;
import java.beans.beancontext.BeanContextServices;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import vis.util.Enum;
import vis.util.Util;

/**
 * The base of the plots with axes: an XY plot template with title, axis
 * labels, ticks and legends, drawn off screen. The subclasses keep and paint
 * their graphs. Like PieChart, every bean property setter redraws.
 */
public abstract class PlotViewport extends Viewport implements Printable
{
  //Actual border used and drawn
  protected Point border = new Point(PieChart.BORDER.x, PieChart.BORDER.y);
  //Location of origin
  protected Point orig = new Point(0, 0);
  /**
   * Height reserved above the frame for the title; setParams resets it from PieChart.HEADER_HT on
   * every draw.
   */
  protected int headerHt;

  //Scaling factors
  protected double xScale = 1;
  protected double yScale = 1;
  /**
   * xRange and yRange are recomputed from the min/max on each draw; they also scale the tick label
   * values.
   */
  protected double xRange = 1;
  protected double yRange = 1;

  //Data arrays and their min/max
  protected Object x;
  /**
   * The current graph's data, held as Object and read only through Util, so any array type Util
   * accepts can be passed.
   */
  protected Object y;
  protected Object xMinmaxObj;
  protected Object yMinmaxObj;
  /**
   * False until drawPlot has data. While false, draw returns at once, so setters called before any
   * data only store their value.
   */
  protected boolean enableDraw = false;

  /**
   * createPlotTemplate replaces this with a bold font of fontSize that keeps only the family name,
   * so the size and style of a font given to setFont are not used.
   */
  protected Font font = new Font("Helvetica", Font.BOLD, 9);
  protected FontMetrics pFont;
  protected int fontSize = 9;
  protected int graphWid;
  protected int graphHt;
  protected int tickLen = 5;
  /**
   * Count of graphs already kept. drawPlot widens the ranges only when it is above zero, and the
   * current graph is drawn in colour number graphNum.
   */
  protected int graphNum = 0;
  protected int maxGraphs = PieChart.MAX_GRAPHS;
  /**
   * While null, each graph takes its colour from graphColors by index.
   */
  protected Color graphColor = null;
  protected Color[] graphColors = {Color.red, Color.green, Color.blue, Color.darkGray, Color.yellow};

  /*** Bean properties ***/
  protected String titleString = "Plot Title";
  protected String xLabelString = "X Label";
  protected String yLabelString = "Y Label";
  protected String graphTitle = "Graph Title";
  protected int numXTicks = 5;
  protected int numYTicks = 5;
  protected int numSmallXTicks = 0;
  protected int numSmallYTicks = 0;
  protected int xLabelsPerTick = 1;
  protected int yLabelsPerTick = 1;
  /**
   * Starts with the default border values and is copied into border on every draw, which makes it
   * the property that moves the frame; index 0 is x, 1 is y.
   */
  protected int[] borderULHC = {border.x, border.y};
  /**
   * {0,0} asks setParams to pick a spot at the right. The computed spot is written back into this
   * array and kept from then on.
   */
  protected int[] legendPos = {0, 0};
  protected int legendPosXIncr = 0;
  protected int legendPosYIncr = 0;
  protected int legendGap = 12;
  protected int legendGapIncr = 0;
  protected boolean legendOn = false;
  protected int originXIncr = 0;
  protected int originYIncr = 0;
  protected Enum dataMode = new Enum(new String[] {"XY", "Y"}, new int[] {0, 1}, 0);

  //offset to legend text
  protected Point legPt = new Point(0, 0);

  protected Class customizerClass = null;

  public PlotViewport()
  {
    super();
    // Enabling these events makes processMouseEvent run even with no mouse listener registered,
    // which the right-click menu relies on.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public void setCustomizerClass(Class c) { customizerClass = c; }
  public Class getCustomizerClass() { return customizerClass; }

  public void setBackground(Color c) { super.setBackground(c); draw(); }
  public void setForeground(Color c) { super.setForeground(c); draw(); }
  public void setFont(Font f) { super.setFont(f); font = f; draw(); }

  public void setGraphColor(Color c) { graphColor = c; draw(); }
  public Color getGraphColor() { return graphColor; }
  public void setTitleString(String t) { titleString = t; draw(); }
  public String getTitleString() { return titleString; }
  public void setXLabelString(String s) { xLabelString = s; draw(); }
  public String getXLabelString() { return xLabelString; }
  public void setYLabelString(String s) { yLabelString = s; draw(); }
  public String getYLabelString() { return yLabelString; }
  public void setGraphTitle(String s) { graphTitle = s; draw(); }
  public String getGraphTitle() { return graphTitle; }
  public void setNumXTicks(int n) { numXTicks = n; draw(); }
  public int getNumXTicks() { return numXTicks; }
  public void setNumYTicks(int n) { numYTicks = n; draw(); }
  public int getNumYTicks() { return numYTicks; }
  public void setNumSmallXTicks(int n) { numSmallXTicks = n; draw(); }
  public int getNumSmallXTicks() { return numSmallXTicks; }
  public void setNumSmallYTicks(int n) { numSmallYTicks = n; draw(); }
  public int getNumSmallYTicks() { return numSmallYTicks; }
  public void setXLabelsPerTick(int n) { xLabelsPerTick = n; draw(); }
  public int getXLabelsPerTick() { return xLabelsPerTick; }
  public void setYLabelsPerTick(int n) { yLabelsPerTick = n; draw(); }
  public int getYLabelsPerTick() { return yLabelsPerTick; }
  public void setMaxGraphs(int n) { maxGraphs = n; draw(); }
  public int getMaxGraphs() { return maxGraphs; }

  public void setBorderULHC(int pt[]) { borderULHC = pt; draw(); }
  public int[] getBorderULHC() { return borderULHC; }
  /**
   * Writes into the current array in place, so an array earlier passed to setBorderULHC(int[])
   * changes too.
   */
  public void setBorderULHC(int i, int value) { borderULHC[i] = value; draw(); }
  public int getBorderULHC(int i) { return borderULHC[i]; }
  public void setLegendPos(int pt[]) { legendPos = pt; draw(); }
  public int[] getLegendPos() { return legendPos; }
  public void setLegendPos(int i, int v) { legendPos[i] = v; draw(); }
  public int getLegendPos(int i) { return legendPos[i]; }

  public void setLegendPosXIncr(int incr) { legendPosXIncr = incr; draw(); }
  public int getLegendPosXIncr() { return legendPosXIncr; }
  public void setLegendPosYIncr(int incr) { legendPosYIncr = incr; draw(); }
  public int getLegendPosYIncr() { return legendPosYIncr; }
  public void setLegendGapIncr(int incr) { legendGapIncr = incr; draw(); }
  public int getLegendGapIncr() { return legendGapIncr; }
  public void setLegendOn(boolean t) { legendOn = t; draw(); }
  public boolean getLegendOn() { return legendOn; }
  public void setOriginXIncr(int incr) { originXIncr = incr; draw(); }
  public int getOriginXIncr() { return originXIncr; }
  public void setOriginYIncr(int incr) { originYIncr = incr; draw(); }
  public int getOriginYIncr() { return originYIncr; }

  /** The x axis range, an int, double, short or long pair. */
  public void setXMinmax(Object minmax) { xMinmaxObj = minmax; draw(); }
  public Object getXMinmax() { return xMinmaxObj; }
  public void setYMinmax(Object minmax) { yMinmaxObj = minmax; draw(); }
  public Object getYMinmax() { return yMinmaxObj; }
  public void setDataMode(Enum mode) { dataMode = mode; draw(); }
  public Enum getDataMode() { return dataMode; }

  /**
   * Keeps the data, takes the axis ranges from it and draws it as one
   * graph; without x values, y is plotted against its index.
   */
  public void drawPlot(Object x, Object y)
  {
    // Without y values nothing is stored and nothing is drawn.
    if (y == null) return;
    if (x == null) {
      // For example, a y of 4 values plotted alone gets x {0, 1, 2, 3}.
      int[] index = new int[Util.getLength(y)];
      for (int i = 0; i < index.length; i++)
        index[i] = i;
      x = index;
    }
    this.x = x;
    this.y = y;
    // with graphs saved, the axes cover their range and the new data's
    xMinmaxObj = graphNum > 0 ? Util.getMinMax(new Object[] {xMinmaxObj, x}) : Util.getMinMax(x);
    yMinmaxObj = graphNum > 0 ? Util.getMinMax(new Object[] {yMinmaxObj, y}) : Util.getMinMax(y);
    enableDraw = true;
    draw();
  }

  public void draw()
  {
    if (!enableDraw) return;
    // Each call starts from a cleared image, so the whole plot is rebuilt rather than patched.
    createPlotTemplate();

    String yText = Util.maxString(yMinmaxObj);
    // When there is no range to measure, seven spaces give the width the axes reserve for labels.
    if (yText == null) yText = "       ";
    String xText = Util.maxString(xMinmaxObj);
    if (xText == null) xText = "       ";
    drawAxis(yText, xText);

    xRange = Util.getRange(xMinmaxObj);
    yRange = Util.getRange(yMinmaxObj);
    // Scales are pixels per data unit. A zero range, as with one point or constant data, is
    // treated as 1 so the scale stays finite. With graphWid 300 and xRange 60, xScale is 5.
    xScale = graphWid / (xRange == 0 ? 1 : xRange);
    yScale = graphHt / (yRange == 0 ? 1 : yRange);
    drawXLabel();
    drawYLabel(yText);
    drawXTicks(xMinmaxObj);
    drawYTicks(yMinmaxObj);

    // the current graph, as a line through its points
    offScrGc.setColor(getGraphColors(graphNum));
    // Each segment joins point i-1 to point i over the shorter of the two arrays, so fewer than
    // two points draw nothing. Offsets are added to orig.x and subtracted from orig.y because
    // screen y grows downward.
    int size = Math.min(Util.getLength(x), Util.getLength(y));
    for (int i = 1; i < size; i++)
      offScrGc.drawLine(orig.x + Util.getDiff(x, xMinmaxObj, i - 1, xScale),
                        orig.y - Util.getDiff(y, yMinmaxObj, i - 1, yScale),
                        orig.x + Util.getDiff(x, xMinmaxObj, i, xScale),
                        orig.y - Util.getDiff(y, yMinmaxObj, i, yScale));
    // Graphs painted by the subclass come after the current graph, so they are drawn over it.
    paintGraphs();
    repaint();
  }

  /**
   * Clears the image and draws the border and the title.
   */
  public void createPlotTemplate()
  {
    if (offScrGc == null)
      createOffScrImage();
    setParams();
    offScrGc.setColor(getBackground());
    offScrGc.fillRect(0, 0, width, height);
    offScrGc.setColor(getForeground());

    font = new Font(font == null ? "Helvetica" : font.getName(), Font.BOLD, fontSize);
    offScrGc.setFont(font);
    pFont = offScrGc.getFontMetrics();
    offScrGc.drawRect(border.x, border.y + headerHt, width - 2 * border.x,
                      height - 2 * border.y - headerHt);
    if (titleString != null)
      offScrGc.drawString(titleString, (width - pFont.stringWidth(titleString)) / 2,
                          border.y + fontSize);
  }

  /**
   * Sets up parameters depending on bean width, height.
   */
  protected void setParams()
  {
    // Font size steps with width: under 200 gives 6, 200 to 256 gives 8, 257 to 511 gives 10, and
    // 512 or wider gives 12. A 300-pixel plot uses 10.
    fontSize = width < 200 ? 6 : width <= 256 ? 8 : width < 512 ? 10 : 12;
    border.x = borderULHC[0];
    border.y = borderULHC[1];
    headerHt = PieChart.HEADER_HT;
    if (legendPos[0] == 0 && legendPos[1] == 0) {
      legendPos[0] = width - border.x - (PieChart.LEGEND_STR_WID * fontSize);
      legendPos[1] = border.y + headerHt + 25;
    }
    legPt = new Point(legendPos[0] + legendPosXIncr, legendPos[1] + legendPosYIncr);
  }

  /**
   * Places the origin and the graph's size so that the y labels (the longest
   * is yText), the x labels (xText) and the axis labels fit inside the
   * border, then draws the axes.
   */
  public void drawAxis(String yText, String xText)
  {
    // Example: width 400, height 300, border (20,20), fontSize 10, header 20, both label widths 30
    // and no increments. Then orig is (20+30+5+6, 300-20-24-5) = (61,251), graphWid is
    // 400-61-20-15-4 = 300, and graphHt is 251-(20+20+20+4) = 187. The origin increments move the
    // origin right and up.
    orig = new Point(border.x + pFont.stringWidth(yText) + tickLen + 6 + originXIncr,
                     height - border.y - 2 * (fontSize + 2) - tickLen - originYIncr);
    graphWid = width - orig.x - border.x - pFont.stringWidth(xText) / 2 - 4;
    graphHt = orig.y - (border.y + headerHt + 2 * fontSize + 4);
    offScrGc.setColor(getForeground());
    offScrGc.drawLine(orig.x, orig.y, orig.x + graphWid, orig.y);
    offScrGc.drawLine(orig.x, orig.y, orig.x, orig.y - graphHt);
  }

  /** Draws the x label centred under the x tick labels. */
  public void drawXLabel()
  {
    if (xLabelString == null) return;
    offScrGc.setColor(getForeground());
    offScrGc.drawString(xLabelString, orig.x + (graphWid - pFont.stringWidth(xLabelString)) / 2,
                        orig.y + tickLen + 2 * (fontSize + 1));
  }

  /** Draws the y label above the y tick labels, the longest of which is yText. */
  public void drawYLabel(String yText)
  {
    if (yLabelString == null) return;
    offScrGc.setColor(getForeground());
    // Math.max stops the y label from starting left of the border when the tick labels are wide.
    offScrGc.drawString(yLabelString, Math.max(border.x + 2, orig.x - tickLen - pFont.stringWidth(yText)),
                        orig.y - graphHt - 4);
  }

  /**
   * numXTicks major ticks over the x range, a label on every
   * xLabelsPerTick-th, numSmallXTicks minor ticks between.
   */
  public void drawXTicks(Object minmax)
  {
    // Example: graphWid 300 and numXTicks 5 put a major tick every 60 pixels, six in all counting
    // both ends. With xRange 100 their label offsets are 0, 20, ..., 100, and xLabelsPerTick 2
    // keeps labels only on ticks 0, 2 and 4.
    double tickDel = graphWid / (double) numXTicks;
    offScrGc.setColor(getForeground());
    for (int i = 0; i <= numXTicks; i++) {
      int tickX = orig.x + (int) (i * tickDel);
      offScrGc.drawLine(tickX, orig.y, tickX, orig.y + tickLen);
      // xLabelsPerTick is used as a modulus, so it must be non-zero.
      if (i % xLabelsPerTick == 0) {
        String text = Util.getInBetString(minmax, i * xRange / numXTicks);
        if (text != null)
          offScrGc.drawString(text, tickX - pFont.stringWidth(text) / 2, orig.y + tickLen + fontSize + 1);
      }
      // Minor ticks split each gap into numSmallXTicks + 1 parts at half the tick length. The i <
      // numXTicks test leaves none beyond the last major tick.
      for (int j = 1; i < numXTicks && j <= numSmallXTicks; j++) {
        int smallX = tickX + (int) (j * tickDel / (numSmallXTicks + 1));
        offScrGc.drawLine(smallX, orig.y, smallX, orig.y + tickLen / 2);
      }
    }
  }

  /**
   * numYTicks major ticks over the y range, a label on every
   * yLabelsPerTick-th, numSmallYTicks minor ticks between.
   */
  public void drawYTicks(Object minmax)
  {
    double tickDel = graphHt / (double) numYTicks;
    offScrGc.setColor(getForeground());
    for (int i = 0; i <= numYTicks; i++) {
      int tickY = orig.y - (int) (i * tickDel);
      offScrGc.drawLine(orig.x, tickY, orig.x - tickLen, tickY);
      if (i % yLabelsPerTick == 0) {
        String text = Util.getInBetString(minmax, i * yRange / numYTicks);
        // Labels are right-aligned 2 pixels left of the tick, with the baseline half a font size
        // below it so they sit roughly centred.
        if (text != null)
          offScrGc.drawString(text, orig.x - tickLen - pFont.stringWidth(text) - 2, tickY + fontSize / 2);
      }
      for (int j = 1; i < numYTicks && j <= numSmallYTicks; j++) {
        int smallY = tickY - (int) (j * tickDel / (numSmallYTicks + 1));
        offScrGc.drawLine(orig.x, smallY, orig.x - tickLen / 2, smallY);
      }
    }
  }

  /** graphColor when it is set, else a colour for each graph. */
  public Color getGraphColors(int index)
  {
    // Colours cycle every five graphs, so index 5 is red again.
    return graphColor != null ? graphColor : graphColors[index % graphColors.length];
  }

  /** A legend entry, colour box and title, for each graph. */
  public void drawLegends()
  {
    // Entries stack downward, one for each kept graph, legendGap + legendGapIncr apart, each
    // titled with graphTitle and a number counted from 1.
    int legGapTot = legendGap + legendGapIncr;
    for (int i = 0; i < graphNum; i++) {
      offScrGc.setColor(getGraphColors(i));
      offScrGc.fillRect(legPt.x, legPt.y + i * legGapTot, PieChart.LEGEND_BOX_SIZE, PieChart.LEGEND_BOX_SIZE);
      offScrGc.drawString(graphTitle + " " + (i + 1), legPt.x + 2 * PieChart.LEGEND_BOX_SIZE,
                          legPt.y + PieChart.LEGEND_BOX_SIZE + i * legGapTot);
    }
  }

  public abstract void addGraph(Object x, Object y);

  public abstract void paintGraphs();

  /** Forgets the data and blanks the plot. */
  public void resetPlotViewport()
  {
    x = y = xMinmaxObj = yMinmaxObj = null;
    // With drawing off, setters store values without drawing until drawPlot is called again.
    enableDraw = false;
    setOffScrGc();
    repaint();
  }

  protected void processMouseEvent(MouseEvent e)
  {
    // The menu opens on a completed right click. The event still goes to super, so registered
    // mouse listeners see it.
    if (e.getID() == MouseEvent.MOUSE_CLICKED && SwingUtilities.isRightMouseButton(e))
      popupMenu(e.getX(), e.getY());
    super.processMouseEvent(e);
  }

  protected void popupMenu(int x, int y)
  {
    JPopupMenu popup = new JPopupMenu("");
    // One listener serves all three items and tells them apart by the action command, which is the
    // item's label. Any command other than Customize or Print is handled as Save.
    ActionListener l = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        try {
          if (command.equals("Customize")) {
            if (getCustomizerClass() != null)
              launchCustomizer(getCustomizerClass());
          }
          else if (command.equals("Print")) {
            // A printer job from the context's service is used when one is offered, otherwise the
            // default job. A result that is not a PrinterJob prints nothing.
            Object job = hasService(PrinterJob.class) ? invokePrinterService() : PrinterJob.getPrinterJob();
            if (job instanceof PrinterJob)
              printPlot((PrinterJob) job);
          }
          else if (hasService(class$("com.bridadex.util.SaveAsJPEGService")))
            invokeSaveImageService();
          else
            PieChart.saveAsJPEG(offScrImage);
        }
        catch (Exception ex) {
          // A failure in any action is printed and goes no further than this handler.
          ex.printStackTrace();
        }
      }
    };
    String[] items = {"Customize", "Print", "Save"};
    for (int i = 0; i < items.length; i++) {
      JMenuItem item = new JMenuItem(items[i]);
      item.addActionListener(l);
      popup.add(item);
    }
    popup.show(this, x, y);
  }

  boolean hasService(Class serviceClass)
  {
    return plBeanContext instanceof BeanContextServices
      && ((BeanContextServices) plBeanContext).hasService(serviceClass);
  }

  protected void printPlot(PrinterJob pj) throws Exception
  {
    pj.setPrintable(this);
    if (pj.printDialog())
      pj.print();
  }

  /**
   * Shows the customizer of the class in its own window; its controls
   * change this plot, OK closes the window.
   */
  protected void launchCustomizer(Class cc) throws InstantiationException, IllegalAccessException
  {
    // The class needs an accessible no-argument constructor. An instance that is not a Component
    // fails this cast, and the popup's handler prints the exception.
    Component c = (Component) cc.newInstance();
    if (!(c instanceof Customizer)) return;
    ((Customizer) c).setObject(this);
    final JFrame f = new JFrame();
    JButton ok = new JButton("OK");
    ok.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        f.dispose();
      }
    });
    // The customizer already holds this plot, and a CustomizerImpl builds its controls in
    // setObject, so they exist when the frame is packed. OK only disposes the frame, since each
    // control has already changed the plot.
    f.getContentPane().add("North", c);
    f.getContentPane().add("South", ok);
    f.pack();
    f.setVisible(true);
  }
}
