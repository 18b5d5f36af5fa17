/*
 * Describes PieChart to bean builder tools: its class, its customizer class, the display name "Pie
 * Chart" and an icon. Both classes are resolved by name and cached in static fields, so a missing
 * class raises NoClassDefFoundError.
 */
package vis.beans.plotter;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

// class defines info about bean
public class PieChartBeanInfo extends SimpleBeanInfo {
  protected Class pieClass = null;

  static Class pieChartClass;
  static Class pieChartCustomizerClass;

  public PieChartBeanInfo() {
    pieClass = pieChartClass == null ? pieChartClass = classForName(
        "vis.beans.plotter.PieChart") : pieChartClass;
  }

  public Image getIcon(int iconType) {
    // The same image is returned for every requested icon type, loaded relative to this class.
    return loadImage("pie.gif");
  }

  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bd = new BeanDescriptor(pieClass, pieChartCustomizerClass == null ?
                                           pieChartCustomizerClass =
                                           classForName(
        "vis.beans.plotter.PieChartCustomizer") : pieChartCustomizerClass);
    bd.setDisplayName("Pie Chart");
    return bd;
  }

  static Class classForName(String cname) {
    try {
      return Class.forName(cname);
    }

    catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
