/*
 * Drives plot-bean customizers through their Swing controls. controls() gives a customizer its
 * bean, records each property change the customizer reports as "name=value" in reported, and
 * gathers its combo boxes, text fields and buttons depth-first, so the tests reach a control by
 * its position. The tests then pick colours, enter text and press increment buttons, and check the
 * bean's properties, its off-screen image and the reports. reported is shared by all customizers
 * in a test, so its last element is the newest report.
 */
package vis.beans.plotter;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

import vis.beans.customizers.CustomizerImpl;
import vis.beans.customizers.CustomizerUtil;

public class CustomizersTest
{
  Vector reported = new Vector();

  /** Built on the bean as launchCustomizer builds it, with a host listening. */
  Vector controls(CustomizerImpl customizer, Object bean)
  {
    customizer.setObject(bean);
    customizer.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        reported.add(e.getPropertyName() + "=" + e.getNewValue());
      }
    });
    Vector controls = new Vector();
    collect(customizer, controls);
    return controls;
  }

  static void collect(Container c, Vector controls)
  {
    for (int i = 0; i < c.getComponentCount(); i++) {
      Component child = c.getComponent(i);
      // A combo box is also a Container, but it is taken whole, not searched.
      if (child instanceof JComboBox || child instanceof JTextField || child instanceof AbstractButton)
        controls.add(child);
      else if (child instanceof Container)
        collect((Container) child, controls);
    }
  }

  /**
   * postActionEvent fires the field's action listeners as Enter would; the customizer acts on the
   * text there.
   */
  static void enter(Object field, String text)
  {
    ((JTextField) field).setText(text);
    ((JTextField) field).postActionEvent();
  }

  @Test
  public void pieChartCustomizerChangesThePie()
  {
    PieChart pie = (PieChart) PlotBeansTest.show(new PieChart());
    pie.drawPieChart(new String[] {"a", "b"}, new int[] {1, 3});
    // Background, Foreground, Title, Diameter - +, Center, Legend gap, Legend position
    Vector controls = controls(new PieChartCustomizer(), pie);
    ((JComboBox) controls.get(0)).setSelectedItem("cyan");
    assertEquals(Color.cyan, pie.getBackground());
    // The off-screen image is repainted at once in the new background.
    assertEquals(Color.cyan.getRGB(), pie.offScrImage.getRGB(2, 2));
    enter(controls.get(2), "Sales");
    assertEquals("Sales", pie.getTitleString());
    ((AbstractButton) controls.get(4)).doClick();
    assertEquals(CustomizerUtil.INCR_STEP, pie.getPieDiaIncr());
    ((AbstractButton) controls.get(3)).doClick();
    ((AbstractButton) controls.get(3)).doClick();
    assertEquals(-CustomizerUtil.INCR_STEP, pie.getPieDiaIncr());
    // Reports arrive in the order of the edits.
    assertEquals("Background=" + Color.cyan, reported.get(0));
    assertEquals("TitleString=Sales", reported.get(1));
    assertEquals("PieDiaIncr=-5", reported.lastElement());
  }

  @Test
  public void plotCustomizersChangeThePlots()
  {
    MultiXYPlot plot = (MultiXYPlot) PlotBeansTest.show(new MultiXYPlot());
    plot.plotXYGraph(new vis.beans.events.PlotEvent(this, new int[] {1, 2, 3}));
    // three colours, three labels, six tick counts, then the legend and origin buttons (< > ^ v)
    Vector controls = controls(new MultiXYPlotCustomizer(), plot);
    ((JComboBox) controls.get(2)).setSelectedItem("blue");
    assertEquals(Color.blue, plot.getGraphColor());
    enter(controls.get(4), "Month");
    assertEquals("Month", plot.getXLabelString());
    enter(controls.get(6), "3");
    assertEquals(3, plot.getNumXTicks());
    // Text that is not a number is rejected: the count stays 3 and the field shows 3 again.
    enter(controls.get(6), "three");
    assertEquals(3, plot.getNumXTicks());
    assertEquals("3", ((JTextField) controls.get(6)).getText());
    // With the buttons in the order < > ^ v, the last is v and size() - 3 is >.
    int origX = plot.orig.x;
    ((AbstractButton) controls.lastElement()).doClick();
    assertEquals(origX, plot.orig.x);
    assertEquals(-CustomizerUtil.INCR_STEP, plot.getOriginYIncr());
    ((AbstractButton) controls.get(controls.size() - 3)).doClick();
    assertEquals(origX + CustomizerUtil.INCR_STEP, plot.orig.x);
    assertEquals("OriginXIncr=5", reported.lastElement());

    MultiHistogram histo = (MultiHistogram) PlotBeansTest.show(new MultiHistogram());
    controls = controls(new MultiHistoCustomizer(), histo);
    // In the histogram customizer, index 6 is the bar-count field.
    enter(controls.get(6), "7");
    assertEquals(7, histo.getNumBars());
    assertEquals("NumBars=7", reported.lastElement());
  }
}
