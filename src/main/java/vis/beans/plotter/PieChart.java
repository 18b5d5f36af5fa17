/*
 * Draws a pie chart into an off-screen image held by the Viewport superclass and exposes bean
 * properties for its layout. Data enters through drawPlot, drawPieChart or plotPieChart, which
 * store the labels and values in x and y and set enableDraw. Every property setter then calls
 * draw(), which does nothing until enableDraw is set. draw() runs setParams (through
 * createPlotTemplate) to derive fonts, borders, legend and origin from the current width and
 * height, paints the frame and title, then one arc and one legend row per value. A right-click
 * popup offers customizing, printing and saving as JPEG, using bean-context services when the
 * context has them.
 */
package vis.beans.plotter;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.beans.Beans;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.beancontext.BeanContextServices;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import vis.beans.customizers.CustomizerUtil;
import vis.beans.events.PlotEvent;
import vis.util.Util;

/**
 * The PieChart class implements a pie chart.
 *
 * This class contains all of the code to draw a
 * pie chart. It also contains methods to get/set variables
 * used by the PieChartCustomizer bean.
 *
 */
public class PieChart extends Viewport
                     implements Printable {

  static int MAX_INDEX = 32;

  /** Variables used to define location and spacing* */
  static final int ROW_GAP = 15; //space between rows
  static final int COL_GAP = 10; //space between columns
  /**
   * Default border; copied into border and, through it, into the initial borderULHC of {10, 15}.
   */
  static final Point BORDER = new Point(10, 15);
  /** Top of page to drawable area  */
  static final int HEADER_HT = 25;
  /**
   * Side length in pixels of each legend colour square; the legend text starts two box widths to
   * its right.
   */
  static final int LEGEND_BOX_SIZE = 5;
  /**
   * Legend width in characters; setParams multiplies it by fontSize to place the default legend
   * left of the right border.
   */
  static final int LEGEND_STR_WID = 8;
  static final int MAX_GRAPHS = 4;

  //Actual border used and drawn
  protected Point border = new Point(BORDER.x, BORDER.y);

  //Location of origin
  protected Point orig;
  static Point relOrig = new Point(60, 60);

  //Location of header
  protected Point headerPt = new Point(20, 30);
  protected int headerHt;

  //Scaling factors
  protected double xScale = 1;
  protected double yScale = 1;
  protected double xRange = 1;
  protected double yRange = 1;

   //width of legend box
  protected int legBoxSize;

  //offset to legend text
  protected Point legPt;

  //Data arrays
  protected Object x;
  protected Object y;
  /**
   * Set only by drawPlot once it has non-empty labels, and cleared by resetPieChart; while false,
   * draw() returns at once.
   */
  protected boolean enableDraw = false;

  protected String titleString = "Plot Title";
  protected Color graphColor = Color.blue;
  protected Font font = new Font("Helvetica", Font.BOLD, 9);
  /**
   * Metrics of the title font set in createPlotTemplate; draw and addLegend use it to centre the
   * title, so the template must be built first.
   */
  protected FontMetrics pFont;
  protected int fontSize = 9;
  protected int graphWid;
  protected int graphHt;
  /**
   * Index of the legend row being drawn; draw() resets it to zero and increments it once per
   * slice.
   */
  protected int graphNum = 0;
  protected String graphTitle = "Graph Title";
  protected String xTextValues[] =
    {"Jan", "Feb", "Mar", "Apr", "May", "June"};
  protected boolean legendOn = false;

  /*** Bean properties ***/
  protected int[] borderULHC = {border.x, border.y};
  /**
   * Legend anchor; while both entries are zero, setParams replaces them with a default derived
   * from width and fontSize.
   */
  protected int[] legendPos = {0, 0};
  protected int legendPosXIncr = 0;
  protected int legendPosYIncr = 0;
  /**
   * Base vertical spacing between legend rows; legendGapIncr is added to it.
   */
  protected int legendGap = 12;
  protected int legendGapIncr = 0;

  protected Class customizerClass = null;

  boolean printOn = false;

  /**
   * Array of colors used in the pie chart. Change the number of
   * elements in the array to alter the maximum number of pie
   * sections.
   */
  Color[] color = {
            Color.blue,
            Color.red,
            Color.white,
            Color.green,
            Color.gray,
            Color.orange,
            Color.yellow,
            Color.magenta,
            Color.darkGray,
            Color.pink,
            Color.lightGray,
            Color.cyan
  };

  /**
   * Fixed at the colour count (12); draw() draws nothing when there are more values than this, so
   * color[i] is never indexed out of range.
   */
  protected int maxPies = color.length; // max number of pie sections

  /*** Bean properties ***/
  protected int[] legendULHC = {0, 0};
  protected int pieDiaIncr = 0;
  protected int pieCenterXIncr = 0;
  protected int pieCenterYIncr = 0;

  static Class pieChartCustomizerClass;
  static Class printerJobClass;
  static Class saveAsJpegServiceClass;

  public PieChart() {
    super();
    graphColor = null;
    // Enabling mouse events makes processMouseEvent receive clicks even with no listener
    // registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public void addNotify() {
    super.addNotify();
    // Resets the size and rebuilds the off-screen image each time the component gets a native
    // peer.
    setWidHt(300, 200);
    this.setCustomizerClass(pieChartCustomizerClass == null ?
                            pieChartCustomizerClass = classForName(
                                "vis.beans.plotter.PieChartCustomizer") :
                            pieChartCustomizerClass);

    // In a builder tool, sample labels and values are drawn so the chart shows something at design
    // time.
    if (Beans.isDesignTime()) {
      y = new int[]
          {250, 400, 700, 401, 480, 300};
      x = new String[] {"Jan","Feb","Mar","Apr","May","Jun"};
      drawPlot(x, y);
    }
  }

  public void setLegendULHC(int index, int value) {
    // Stores the value without redrawing; note that setParams recomputes legPt from legendPos on
    // every draw.
    legendULHC[index] = value;
  }

  public void setLegendULHC(int valArr[]) {
    legendULHC = valArr;
    legPt = new Point(legendULHC[0], legendULHC[1]);
    draw();
  }

  public int[] getLegendULHC() {
    return (legendULHC);
  }

  public int getLegendULHC(int index) {
    return (legendULHC[index]);
  }

  public void setPieDiaIncr(int incr) {
    pieDiaIncr = incr;
    draw();
  }

  public int getPieDiaIncr() {
    return (pieDiaIncr);
  }

  public void setPieCenterXIncr(int incr) {
    pieCenterXIncr = incr;
    draw();
  }

  public int getPieCenterXIncr() {
    return (pieCenterXIncr);
  }

  public void setPieCenterYIncr(int incr) {
    pieCenterYIncr = incr;
    draw();
  }

  public int getPieCenterYIncr() {
    return (pieCenterYIncr);
  }

  public void setLegendGapIncr(int legendGapIncr) {
    this.legendGapIncr = legendGapIncr;
    draw();
  }

  public int getLegendGapIncr() {
    return (legendGapIncr);
  }

  public void setWidHt(int w, int h) {
    width = w;
    height = h;

    // createImage can return null while the component is not displayable; in that case the
    // superclass peer is created before the graphics context is set up.
    offScrImage = (BufferedImage)createImage(width, height);
    if (offScrImage == null) {
      super.addNotify();
    }
    setOffScrGc();
  }

  public void setBackground(Color c) {
    super.setBackground(c);
    draw();
  }

  public void setForeground(Color c) {
    super.setForeground(c);
    draw();
  }

  /**
   * Public setTitleString accessor.
   */
  public void setTitleString(String t) {
    titleString = t;
    draw();
  }

  public String getTitleString() {
    return (titleString);
  }

  /**
   * Public setGraphTitle accessor.
   */
  public void setGraphTitle(String s) {
    graphTitle = s;
    draw();
  }

  public String getGraphTitle() {
    return (graphTitle);
  }

  /**
   * Public legendOn accessor.
   */
  public void setLegendOn(boolean t) {
    legendOn = t;
    draw();
  }

  public boolean getLegendOn() {
    return (legendOn);
  }

  /**
   * Public setFont accessor.
   */
  public void setFont(Font f) {
    super.setFont(f);
    font = f;
    draw();
  }

  /**
   * Public setGraphColor accessor.
   */
  public void setGraphColor(Color c) {
    graphColor = c;
    draw();
  }

  public Color getGraphColor() {
    return (graphColor);
  }

  public void setBorderULHC(int pt[]) {
    borderULHC = pt;
    draw();
  }

  public int[] getBorderULHC() {
    return (borderULHC);
  }

  public void setBorderULHC(int i, int value) {
    borderULHC[i] = value;
    draw();
  }

  public int getBorderULHC(int i) {
    return (borderULHC[i]);
  }

  public void setLegendPos(int pt[]) {
    legendPos = pt;
    draw();
  }

  public void setLegendPos(int i, int v) {
    legendPos[i] = v;
    draw();
  }

  public int[] getLegendPos() {
    return (legendPos);
  }

  public int getLegendPos(int i) {
    return (legendPos[i]);
  }

  public void setLegendPosXIncr(int incr) {
    legendPosXIncr = incr;
    draw();
  }

  public int getLegendPosXIncr() {
    return (legendPosXIncr);
  }

  public void setLegendPosYIncr(int incr) {
    legendPosYIncr = incr;
    draw();
  }

  public int getLegendPosYIncr() {
    return (legendPosYIncr);
  }

  public Dimension getMinimumSize() {
    return new Dimension(300, 200);
  }

  public Class getCustomizerClass() {
    return (customizerClass);
  }

  public void setCustomizerClass(Class c) {
    customizerClass = c;
  }

  /**
   * Creates a plot template.
   **/
  public void createPlotTemplate() {
    setParams();

    if (offScrGc == null) {
      createOffScrImage();
      setOffScrGc();
    }

    // Clears the whole image to the background colour, then leaves the foreground colour selected
    // for the frame and title.
    offScrGc.setColor(getBackground());
    offScrGc.fillRect(0, 0, width, height);
    offScrGc.setColor(getForeground());

    //Draw borders
    if (font == null) {
      font = new Font("Helvetica", Font.BOLD, fontSize);
    }
    else {
      // Keeps the current font family but forces bold at the size chosen by setParams.
      font = new Font(font.getName(), Font.BOLD, fontSize);
    }
    offScrGc.setFont(font);

    // Frame sits below the header band: with 300x200 and border (10, 15) it spans (10, 40) to
    // (290, 185).
    offScrGc.drawRect(border.x, border.y + headerHt, width - 2 * border.x,
                      height - 2 * border.y - headerHt);

    offScrGc.setFont(new Font("Helvetica", Font.PLAIN, fontSize + 1));
    pFont = offScrGc.getFontMetrics();
    if (titleString == null) {
      titleString = new String("Title");
    }
    int w = pFont.stringWidth(titleString);
    // Centres the title on headerPt.x, which setParams sets to half the width.
    offScrGc.drawString(titleString,
                        headerPt.x - w / 2, headerPt.y);
  }

  /**
   * Sets up parameters depending on bean width, height.
   */
  protected void setParams() {
    // Picks the font size from the width: below 200 gives 6, 200 to 256 gives 8, 257 to 511 gives
    // 10, and 512 or more gives 12; for example, width 300 gives 10.
    if (width < 200) {
      fontSize = 6;
    }
    else if (width <= 256 && width >= 200) {
      fontSize = 8;
    }
    else if (width > 256 && width < 512) {
      fontSize = 10;
    }
    else {
      fontSize = 12;
    }

    border.x = borderULHC[0];
    border.y = borderULHC[1];

    headerHt = HEADER_HT;

    headerPt.x = width / 2;
    headerPt.y = border.y + fontSize;

    // Default legend position, computed only while legendPos is still {0, 0} and then written back
    // so later draws keep it: width 300, border (10, 15) and fontSize 10 give (210, 65).
    if (legendPos[0] == 0 && legendPos[1] == 0) {
      legendPos[0] = width - border.x - (LEGEND_STR_WID * fontSize);
      legendPos[1] = border.y + headerHt + 25;
    }

    legPt = new Point(legendPos[0] + legendPosXIncr,
                      legendPos[1] + legendPosYIncr);

    legBoxSize = LEGEND_BOX_SIZE;

    //Set graph width, height
    graphWid = width - 2 * border.x - COL_GAP;
    // With 300x200 and border (10, 15), graphHt is 200 - 30 - 25 = 145, which draw turns into a
    // pie diameter of 125.
    graphHt = height - 2 * border.y - headerHt;

    // Upper-left corner of the pie's bounding square, (20, 50) for the default border.
    orig = new Point(border.x + 10, border.y + headerHt + 10);
  }

  /**
   * Adds legend bar.
   */
  public void addLegend(Color color, String title) {
    //This routine accumulates the legend title
    //the next time you draw the legend it
    //adds it to the end

    if (offScrGc == null || title == null) {
      return;
    }
    // Each legend row sits one legGapTot below the previous one: with the default gap of 12, row 2
    // is drawn 24 pixels below row 0.
    int legGapTot = legendGap + legendGapIncr;
    offScrGc.setColor(color);
    offScrGc.drawRect(legPt.x, legPt.y + (graphNum * legGapTot),
                      legBoxSize, legBoxSize);
    offScrGc.fillRect(legPt.x, legPt.y + (graphNum * legGapTot),
                      legBoxSize, legBoxSize);
    offScrGc.drawString(title, legPt.x + 2 * legBoxSize,
                        legPt.y + legBoxSize + (graphNum * legGapTot));

    if (titleString == null) {
      titleString = new String("Title");
    }

    // pFont is only set by createPlotTemplate, so this method relies on being called after it, as
    // draw() does.
    int w = pFont.stringWidth(titleString);
    offScrGc.drawString(titleString,
                        headerPt.x - w / 2, headerPt.y);
  }

  /**
   * Resets the pie chart to its original state.
   */
  public void resetPieChart() {
    graphNum = 0;
    // Drawing stays off until drawPlot supplies data again.
    enableDraw = false;
  }

  protected void processMouseEvent(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();

    switch (e.getID()) {
      case MouseEvent.MOUSE_CLICKED:
        // Only a right-button click opens the popup; the event is still passed to the superclass
        // afterwards so listeners are notified.
        if (SwingUtilities.isRightMouseButton(e))
          this.popupMenu(x, y);
      break;
    }
    super.processMouseEvent(e);
  }

  /**
   * Plots a PieChart event.
   * @param event represents the data to be plotted.
   */
  public void plotPieChart(PlotEvent event) {
    y = event.getYValues();
    x = event.getXTextValues();

    // Rebuilds the graphics context and restarts the legend row count before the new data is
    // drawn.
    reset();
    drawPlot(x, y);
    String xTitle = event.getXLabel();
    String yTitle = event.getYLabel();
    // Title becomes "yLabel:xLabel" only when both labels exist; setTitleString triggers another
    // draw.
    if (xTitle != null && yTitle != null)
      setTitleString(yTitle + ":" + xTitle);
  }

  public Graphics getOffScrGc() {
    return (offScrGc);
  }

  /**
   * Draws the plot.
   * @param x contains the text labels for each pie.
   * @param y contains the numeric values for each pie.
   */
  public void drawPieChart(Object x, Object y) {
    if (x == null) {
      return;
    }

    drawPlot(x, y);
  }

  public void drawPlot(Object x, Object y) {
    // Data is stored even when null, so a later draw uses whatever was last passed.
    this.x = x;
    this.y = y;

    if (x == null || y == null) {
      System.out.println(" x or y null values");
      return;
    }

    // Labels are converted to strings; a null or empty result leaves enableDraw unchanged and
    // draws nothing new.
    xTextValues = Util.toString(x);

    if (xTextValues == null) {
      return;
    }
    if (xTextValues.length == 0) {
      System.out.println("xTextValues not set");
      return;
    }

    enableDraw = true;
    draw();
  }

  public void draw() {
    if (!enableDraw) {
      return;
    }

    // Legend rows restart at the top; the template pass also recomputes every layout value from
    // the current size and properties.
    graphNum = 0;
    createPlotTemplate();

    // Returns one int per value, treated as degrees: the legend percentage below is computed as
    // arc * 100 / 360.
    int arc[] = Util.getDegrees(y);

    if (arc.length > maxPies)
      return; // exceeded size of array

    int start_angle = 0; // beginning starting angle, later added to arc[i]
    int xCord = orig.x + pieCenterXIncr;
    // Positive pieCenterYIncr moves the pie up, since AWT's y axis grows downward.
    int yCord = orig.y - pieCenterYIncr;

    //Graph size is dependent on graphHt
    int phd = graphHt - 20 + pieDiaIncr;

    if (titleString == null) {
      titleString = new String("Title");
    }

    int w = pFont.stringWidth(titleString);
    offScrGc.drawString(titleString,
                        headerPt.x - w / 2, headerPt.y);

    // Slices are laid end to end: each starts where the previous ended, so arcs of 90 and 180
    // start at 0 and 90.
    for (int i = 0; i < arc.length; i++) {
      offScrGc.drawArc(xCord, yCord, phd, phd,
                       start_angle, arc[i]);
      offScrGc.setColor(color[i]);
      offScrGc.fillArc(xCord, yCord, phd, phd,
                       start_angle, arc[i]);

      // Integer percentage of the full circle: an arc of 90 degrees gives 25.
      int percent = (int)((arc[i] * 100) / 360.0);
      String s = new String(xTextValues[i] + " " + Integer.toString(percent) +
                            "%");
      addLegend(color[i], s);
      graphNum++;
      start_angle += arc[i];
    }
    // Only the off-screen image has been changed, so a repaint is needed for it to show.
    repaint();
  } //draw

  protected void reset() {
    setOffScrGc();
    graphNum = 0;
  }

  protected void popupMenu(int x, int y) {
    JPopupMenu popup;
    popup = new JPopupMenu("");
    popup.setLightWeightPopupEnabled(true);
    // The popup is rebuilt and added on every right-click.
    this.add(popup);
    JMenuItem custom = new JMenuItem("Customize");

    custom.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        try {
          Class plotCustomizer = getCustomizerClass();
          if (plotCustomizer != null)
            launchCustomizer(plotCustomizer);
        }

        catch (Exception ee) {ee.printStackTrace();}
      }
    });

    JMenuItem print = new JMenuItem("Print");

    print.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // Printing goes through the bean context's PrinterJob service when the context offers it;
        // a null result from that service is reported to the user, otherwise local printing is
        // used.
        if (((BeanContextServices)plBeanContext).hasService(printerJobClass == null?
            printerJobClass = classForName("java.awt.print.PrinterJob"): printerJobClass))
        {
            try {
               Object ret = invokePrinterService();
               if (ret == null)
                  JOptionPane.showMessageDialog(PieChart.this,"Printer Service is currently unavailable");
            } catch (Exception ee) {ee.printStackTrace();}
         }
         else
            printPlot();
     }
    });

    JMenuItem save = new JMenuItem("Save");

    save.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Saving prefers the bean context's JPEG service and falls back to encoding the off-screen
        // image locally.
        if (((BeanContextServices)plBeanContext).hasService(saveAsJpegServiceClass == null?
            saveAsJpegServiceClass = classForName("com.bridadex.util.SaveAsJPEGService"):
            saveAsJpegServiceClass)) {
           try {
              Object ret = invokeSaveImageService();
              if (ret == null)
                  JOptionPane.showMessageDialog(PieChart.this,"SaveAsJPEG Service is currently unavailable");
            } catch (Exception ee) {ee.printStackTrace();
          }
        }
        else
         saveAsJPEG(offScrImage);
      }
    });

    popup.add(custom);
    popup.add(print);
    popup.add(save);
    popup.show(this, x, y);
  }

  protected void printPlot() {
     try {
           PrinterJob pj = PrinterJob.getPrinterJob();
           PageFormat pf = pj.defaultPage();
           PageFormat pf2 = pj.pageDialog(pf);
           pj.setPrintable(this, pf2);
           // pageDialog returns the original PageFormat when the user cancels, so printing happens
           // only after the dialog is confirmed.
           if (pf2 != pf)
              pj.print();
     }
     catch (Exception ex) {
        ex.printStackTrace();
     }
  }

  public static String saveAsJPEG(BufferedImage graphBuffImg)
  {
    try
    {
      String saveFilename = PieChart.launchFileDialog();
      // The image is encoded into memory first, so the file is opened only after encoding has
      // succeeded.
      ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();

      JPEGImageEncoder imgEncoder  = JPEGCodec.createJPEGEncoder(outBuffer);
      imgEncoder.encode(graphBuffImg);

      FileOutputStream outStream =
                        new FileOutputStream(new File(saveFilename));
      try {
        outBuffer.writeTo(outStream);
      } finally {
        outStream.close();
      }
      return(saveFilename);
    }
    catch(Exception e)
    {
      System.out.println(e);
      return(null);
    }

  } // saveAsJPEG


  public static String launchFileDialog()
  {
    Frame frame = new Frame();

    FileDialog fileDialog = new FileDialog(frame, "", FileDialog.SAVE);

    // The save dialog is modal, so show() blocks until the user picks a file or cancels; the
    // helper frame is then disposed.
    fileDialog.show();
    frame.dispose();

    String dirName = fileDialog.getDirectory(); // returns null if no selection made
    String fileName = fileDialog.getFile(); // returns null if no file selected

    if (dirName == null || fileName == null)
    {
      return(null);
    }
    else
    {
      String pathFilename = dirName + fileName;
      // The dot is searched in the whole path: "/tmp/chart" becomes "/tmp/chart.jpg", while a path
      // ending in another extension is only reported on the console and returned unchanged.
      int lastDot = pathFilename.lastIndexOf(".");
      if (lastDot < 0) // no dot in Filename
        pathFilename = pathFilename + ".jpg";
      else
      {
        String ext = pathFilename.substring(lastDot);

        if (ext.equals(".jpg") || ext.equals(".jpeg"))
          return(pathFilename);
        else
          System.out.println(pathFilename + " enter extension .jpg or .jpeg");
      }

      return(pathFilename);
    }

  } // launchFileDialog


  /** methods for launching and using Customizer **/

  protected void launchCustomizer(final Class cc) throws InstantiationException,
                                                         IllegalAccessException {
    final PieChart bean = this;

    // The customizer must be a Component with a public no-argument constructor; if it does not
    // implement Customizer, nothing is shown.
    final Component c = (Component)cc.newInstance();
    if (!(c instanceof Customizer))
      return;

    Customizer cust = (Customizer)c;
    cust.setObject(bean);

    PropertyChangeListener pcl = new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        Object nVal = evt.getNewValue();
        String pn = evt.getPropertyName();
        // Each property change from the customizer is applied to this bean by name through
        // CustomizerUtil.
        CustomizerUtil.setProperty(bean, pn, nVal);
      }
    };

    cust.addPropertyChangeListener(pcl);

    ActionListener l = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JButton src = (JButton)e.getSource();
        // The OK button closes whichever JFrame contains it, which is the frame built below.
        Container parent = SwingUtilities.getAncestorOfClass(JFrame.class, src);
        if (parent instanceof JFrame)
          ((JFrame)parent).dispose();
      }
    };

    JButton ok = new JButton("OK");

    ok.addActionListener(l);
    c.setVisible(true);
    Dimension cSD = c.getPreferredSize();
    int defaultWidth = 400;
    int defaultHeight = 300;

    // The frame is sized from the customizer's preferred size plus 15 in each direction, and 20
    // more in height: a preferred size of 350x250 gives 365x285, and a preferred width of 0 gives
    // 400x320.
    if (cSD.width > 0) {
      defaultWidth = cSD.width + 15;
      defaultHeight = cSD.height + 15;
    }

    c.repaint();
    JFrame f = new JFrame();
    Container contentPane = f.getContentPane();
    contentPane.add("North", c);
    contentPane.add("South", ok);
    f.pack();

    f.setSize(new Dimension(defaultWidth, defaultHeight + 20));
    f.show();
    f.repaint();
  }

  static Class classForName(String cname) {
    try {
      // The checked ClassNotFoundException becomes an error, so callers can fill static class
      // caches inline inside conditional expressions.
      return Class.forName(cname);
    }

    catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
