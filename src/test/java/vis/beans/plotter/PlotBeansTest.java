/*
 * Draws each plot bean into its off-screen image and reads pixels back. show sizes a Viewport and
 * makes its image, count tallies the pixels of one colour in a rectangle, and graphArea gives the
 * rectangle between the axes from orig, graphWid and graphHt. The tests cover pie slices and
 * printing, XY graphs with a legend and reset, grouped histogram bars, property listeners by name,
 * and the BeanInfo each bean publishes.
 */
package vis.beans.plotter;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import vis.beans.events.PlotEvent;

public class PlotBeansTest
{
  /** Sized and given its off-screen image, as a frame's first paint does. */
  static Viewport show(Viewport plot)
  {
    // The size comes first so the image made next is 400 by 300; the tests take white as the
    // unpainted background.
    plot.setSize(400, 300);
    plot.createOffScrImage();
    plot.setBackground(Color.white);
    plot.setForeground(Color.black);
    return plot;
  }

  static int count(BufferedImage image, Color color, Rectangle r)
  {
    int n = 0;
    for (int x = r.x; x < r.x + r.width; x++)
      for (int y = r.y; y < r.y + r.height; y++)
        if (image.getRGB(x, y) == color.getRGB()) n++;
    return n;
  }

  static Rectangle graphArea(PlotViewport plot)
  {
    // orig is the bottom-left corner and y grows downward, so the top is orig.y - graphHt; the + 1
    // takes in the far edge pixels.
    return new Rectangle(plot.orig.x, plot.orig.y - plot.graphHt, plot.graphWid + 1, plot.graphHt + 1);
  }

  @Test
  public void pieChartDrawsASliceForEachValueAndPrints()
  {
    PieChart pie = (PieChart) show(new PieChart());
    pie.plotPieChart(new PlotEvent(this, new String[] {"Jan", "Feb", "Mar"}, new int[] {100, 100, 200}));
    // d is the pie's diameter and orig the top-left of its square, so cx, cy is the centre; d / 5
    // offsets land well inside a slice.
    int d = pie.graphHt - 20, cx = pie.orig.x + d / 2, cy = pie.orig.y + d / 2;
    // slices run counter-clockwise from three o'clock: a quarter, a quarter, a half
    assertEquals(Color.blue.getRGB(), pie.offScrImage.getRGB(cx + d / 5, cy - d / 5));
    assertEquals(Color.red.getRGB(), pie.offScrImage.getRGB(cx - d / 5, cy - d / 5));
    assertEquals(Color.white.getRGB(), pie.offScrImage.getRGB(cx, cy + d / 4));

    BufferedImage page = new BufferedImage(600, 500, BufferedImage.TYPE_INT_RGB);
    PageFormat format = new PageFormat();
    // Page 0 prints and page 1 does not; the print is shifted by the page's imageable origin, so
    // the same slice pixel moves by px, py.
    assertEquals(Printable.PAGE_EXISTS, pie.print(page.createGraphics(), format, 0));
    int px = (int) format.getImageableX(), py = (int) format.getImageableY();
    assertEquals(Color.blue.getRGB(), page.getRGB(px + cx + d / 5, py + cy - d / 5));
    assertEquals(Printable.NO_SUCH_PAGE, pie.print(page.createGraphics(), format, 1));
  }

  @Test
  public void xyPlotDrawsOneGraphInsideItsAxes()
  {
    MultiXYPlot plot = (MultiXYPlot) show(new MultiXYPlot());
    plot.plotXYGraph(new PlotEvent(this, new int[] {10, 20, 40}));
    // The x range spans the indices 0 to 2 of the three values, and the y range spans the values
    // 10 to 40.
    assertArrayEquals(new int[] {0, 2}, (int[]) plot.getXMinmax());
    assertArrayEquals(new int[] {10, 40}, (int[]) plot.getYMinmax());
    Rectangle area = graphArea(plot);
    // More red pixels than the graph is wide means the line crosses the whole graph; equal counts
    // inside and overall mean nothing red is drawn outside the axes.
    assertTrue(count(plot.offScrImage, Color.red, area) > plot.graphWid);
    Rectangle outside = new Rectangle(0, 0, 400, 300);
    assertEquals(count(plot.offScrImage, Color.red, area), count(plot.offScrImage, Color.red, outside));
    // the last point is the top right corner of the graph
    assertEquals(Color.red.getRGB(), plot.offScrImage.getRGB(plot.orig.x + plot.graphWid - 1, plot.orig.y - plot.graphHt + 1));
  }

  @Test
  public void xyPlotPaintsSavedGraphsWithLegendAndResets()
  {
    MultiXYPlot plot = (MultiXYPlot) show(new MultiXYPlot());
    plot.setLegendOn(true);
    // addGraph saves each graph and draw paints them all, the first in red and the second in
    // green.
    plot.addGraph(new int[] {0, 10}, new int[] {0, 10});
    plot.addGraph(new int[] {0, 10}, new int[] {10, 0});
    plot.draw();
    Rectangle area = graphArea(plot);
    assertTrue(count(plot.offScrImage, Color.red, area) > plot.graphWid / 2);
    // a point along the second graph, away from its corner marks
    int x = plot.orig.x + plot.graphWid / 4, y = plot.orig.y - plot.graphHt * 3 / 4;
    assertTrue(count(plot.offScrImage, Color.green, new Rectangle(x - 2, y - 2, 5, 5)) > 0);
    Rectangle legend = new Rectangle(plot.legPt.x, plot.legPt.y, PieChart.LEGEND_BOX_SIZE, PieChart.LEGEND_BOX_SIZE);
    // 25 pixels fill a whole 5 by 5 legend box; the second box is legendGap lower.
    assertEquals(25, count(plot.offScrImage, Color.red, legend));
    legend.translate(0, plot.legendGap);
    assertEquals(25, count(plot.offScrImage, Color.green, legend));
    // a graph plotted after them, of a smaller range, keeps them inside the axes
    plot.plotXYGraph(new PlotEvent(this, new int[] {4, 6, 5}));
    assertArrayEquals(new int[] {0, 10}, (int[]) plot.getYMinmax());
    x = plot.orig.x + plot.graphWid * 3 / 4;
    y = plot.orig.y - plot.graphHt * 3 / 4;
    // The red point checked lies on the first saved graph, which is still drawn after the new
    // plot.
    assertTrue(count(plot.offScrImage, Color.red, new Rectangle(x - 2, y - 2, 5, 5)) > 0);

    plot.resetPlotViewport();
    // After reset no red pixel remains anywhere in the image.
    assertEquals(0, count(plot.offScrImage, Color.red, new Rectangle(0, 0, 400, 300)));
  }

  /** The height of the bar of the given colour whose left edge is nearest x. */
  static int barHeight(MultiHistogram histo, Color color, int x)
  {
    // Looks right from x, up to half a bar, for the colour 3 pixels above the x axis, then counts
    // that colour in the column one pixel further right, from the top down to orig.y. Returns 0
    // when no such pixel is found.
    for (int dx = 0; dx < histo.barWid / 2; dx++)
      if (histo.offScrImage.getRGB(x + dx, histo.orig.y - 3) == color.getRGB())
        return count(histo.offScrImage, color, new Rectangle(x + dx + 1, 0, 1, histo.orig.y + 1));
    return 0;
  }

  @Test
  public void histogramDrawsAGroupOfBarsPerBin()
  {
    MultiHistogram histo = (MultiHistogram) show(new MultiHistogram());
    // with values 0..7 in four bins of two values: counts 3 2 1 1 and 1 2 1 3
    histo.addGraph(null, new int[] {0, 0, 1, 2, 3, 4, 7});
    histo.addGraph(null, new int[] {0, 2, 3, 5, 6, 7, 7});
    // The pixels are read right after this, so changing the bar count redraws the bars.
    histo.setNumBars(4);
    int[] heightsA = new int[4], heightsB = new int[4];
    for (int i = 0; i < 4; i++) {
      // barWid spans one bin's group, and each of the two series takes half of it, starting at
      // base and at base + barWid / 2.
      int base = histo.orig.x + i * histo.barWid;
      heightsA[i] = barHeight(histo, Color.red, base);
      heightsB[i] = barHeight(histo, Color.green, base + histo.barWid / 2);
    }
    // Counts of 3 and 2 give bars, but the count of 1, the smallest, gives height 0 here.
    assertTrue(heightsA[0] > heightsA[1] && heightsA[1] > 0 && heightsA[2] == 0 && heightsA[3] == 0);
    assertTrue(heightsB[3] > heightsB[1] && heightsB[1] > 0 && heightsB[0] == 0 && heightsB[2] == 0);
    // Both series' largest count is 3, so their tallest bars are equally high.
    assertEquals(heightsA[0], heightsB[3]);
    // six series: the labels span them all, the colours start again
    for (int i = 0; i < 4; i++)
      histo.addGraph(null, new int[] {2, 3});
    histo.draw();
    // The bin range spans all six series, 0 to 7.
    assertArrayEquals(new int[] {0, 7}, (int[]) histo.binMinmax);
  }

  @Test
  public void plotHistogramOnANewHistogramDrawsItsBars()
  {
    MultiHistogram histo = (MultiHistogram) show(new MultiHistogram());
    histo.plotHistogram(new PlotEvent(this, new double[] {1.5, 1.5, 1.5, 9}));
    // Three of the four values fall in the first bar, so it rises above half the graph height.
    assertTrue(barHeight(histo, Color.red, histo.orig.x) > histo.graphHt / 2);
    histo.setGraphColor(Color.blue);
    // A new graph colour repaints the bars at once.
    assertTrue(barHeight(histo, Color.blue, histo.orig.x) > histo.graphHt / 2);
  }

  int changes = 0;

  @Test
  public void namedListenersHearThatPropertyOfThePlot() throws Exception
  {
    PieChart pie = new PieChart();
    java.beans.PropertyChangeListener counter = new java.beans.PropertyChangeListener() {
      public void propertyChange(java.beans.PropertyChangeEvent e) {
        changes++;
      }
    };
    // The listener is tied only to background, so the foreground change before it is not counted.
    pie.addPropertyChangeListener("background", counter);
    pie.setForeground(Color.red);
    assertEquals(0, changes);
    pie.setBackground(Color.red);
    assertEquals(1, changes);
    pie.setBeanContext(new java.beans.beancontext.BeanContextServicesSupport());
    pie.addPropertyChangeListener("foreground", counter);
    pie.setForeground(Color.blue);
    // The foreground listener added after setBeanContext is heard, bringing the count to 2.
    assertEquals(2, changes);
  }

  static void assertDescribes(Class bean, Class customizer, String[] names) throws Exception
  {
    // Checks the customizer class, the 16 by 16 colour icon, and a read and write method for each
    // named property.
    BeanInfo info = Introspector.getBeanInfo(bean);
    assertEquals(customizer, info.getBeanDescriptor().getCustomizerClass());
    assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_16x16));
    Map described = new HashMap();
    PropertyDescriptor[] properties = info.getPropertyDescriptors();
    for (int i = 0; i < properties.length; i++)
      described.put(properties[i].getName(), properties[i]);
    for (int i = 0; i < names.length; i++) {
      PropertyDescriptor property = (PropertyDescriptor) described.get(names[i]);
      assertNotNull(names[i], property);
      assertNotNull(names[i], property.getReadMethod());
      assertNotNull(names[i], property.getWriteMethod());
    }
  }

  @Test
  public void beanInfosDescribeEveryPropertyAndTheCustomizer() throws Exception
  {
    String[] viewport = {"background", "foreground", "titleString", "xLabelString", "yLabelString",
                         "numYTicks", "numXTicks", "xLabelsPerTick", "yLabelsPerTick", "borderULHC",
                         "graphColor", "maxGraphs", "font", "legendPos", "legendPosXIncr",
                         "legendPosYIncr", "legendGapIncr", "legendOn", "graphTitle"};
    // The same viewport properties are checked on both MultiXYPlot and MultiHistogram.
    assertDescribes(MultiXYPlot.class, MultiXYPlotCustomizer.class, viewport);
    assertDescribes(MultiXYPlot.class, MultiXYPlotCustomizer.class,
                    new String[] {"numSmallXTicks", "numSmallYTicks", "dataMode", "xMinmax", "yMinmax"});
    assertDescribes(MultiHistogram.class, MultiHistoCustomizer.class, viewport);
    assertDescribes(MultiHistogram.class, MultiHistoCustomizer.class, new String[] {"numBars", "barColor"});
    assertDescribes(PieChart.class, PieChartCustomizer.class, new String[] {"titleString", "pieDiaIncr"});
    // xMinmax is an int[] property, edited by ArrayEditor, whose comma text EditorsTest checks.
    PropertyDescriptor[] properties = Introspector.getBeanInfo(MultiXYPlot.class).getPropertyDescriptors();
    for (int i = 0; i < properties.length; i++)
      if (properties[i].getName().equals("xMinmax"))
        assertEquals(vis.beans.editors.ArrayEditor.class, properties[i].getPropertyEditorClass());
  }
}
