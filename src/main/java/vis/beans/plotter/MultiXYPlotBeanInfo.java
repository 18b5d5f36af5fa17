/*
 * Describes the multi XY plot bean to builder tools: its icon, its customizer, the one
 * plotXYGraph(PlotEvent) method it exposes and five editable properties. Building the bean
 * descriptor also registers an editor for the Enum type with the global PropertyEditorManager. The
 * plot viewport bean info is attached so that its descriptors are merged with these.
 */
package vis.beans.plotter;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditorManager;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * beaninfo class for multixyplot.
 */

public class MultiXYPlotBeanInfo extends SimpleBeanInfo
{
  protected Class xyPlotClass = null;
  static final Class multiXYPlotClass = 
    vis.beans.plotter.MultiXYPlot.class;
  static final Class PlotEventClass = vis.beans.events.PlotEvent.class;
  static final Class multiXYPlotCustomizerClass =
    vis.beans.plotter.MultiXYPlotCustomizer.class;
  static final Class enumClass = vis.util.Enum.class;
  static final Class enumEditorClass = vis.beans.editors.EnumEditor.class;

  public MultiXYPlotBeanInfo()
  {
    xyPlotClass = multiXYPlotClass;
  }

  public Image getIcon(int iconType)
  {
    // The same image is returned for every requested icon type, or null if the resource is absent
    // next to this class.
    return loadImage("xyplot.gif");
  }

  public MethodDescriptor[] getMethodDescriptors()
  {
    try
    {
      Class[] s =
        { PlotEventClass };

      // public vis.beans.plotter.MultiXYPlot.plotXYGraph(PlotEvent)
      Method method = xyPlotClass.getMethod(
        "plotXYGraph",
        s);
      MethodDescriptor plotXYPlot = new MethodDescriptor(method);
      MethodDescriptor mdl[] =
        { plotXYPlot };
      return mdl;
    }
    catch (Exception e)
    {
      // Returning null tells the Introspector to discover methods by reflection instead.
      e.printStackTrace();
      return null;
    }
  }

  public BeanDescriptor getBeanDescriptor()
  {
    BeanDescriptor bd =
      new BeanDescriptor(xyPlotClass,
        multiXYPlotCustomizerClass);

      bd.setDisplayName("Multi XY Plot");
      // Registration happens on every call as a side effect. It replaces any editor already
      // registered for the Enum class for the whole JVM.
      registerEditor();
      return bd;
  }


  private void registerEditor()
  {
    PropertyEditorManager.registerEditor( enumClass, enumEditorClass);
  }

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      PropertyDescriptor pd1 =
        new PropertyDescriptor("numSmallXTicks", xyPlotClass);
      pd1.setDisplayName("Number of small x ticks/tick");
      PropertyDescriptor pd2 =
        new PropertyDescriptor("numSmallYTicks", xyPlotClass);
      pd2.setDisplayName("Number of small y ticks/tick");
      PropertyDescriptor pd3 =
        new PropertyDescriptor("dataMode", xyPlotClass);
      pd3.setDisplayName("Data mode" );
	  PropertyDescriptor pd4;
      pd4 =
        new PropertyDescriptor("xMinmax", xyPlotClass);
      pd4.setDisplayName("X min and max value");

	  PropertyDescriptor pd5;
      pd5 =
        new PropertyDescriptor("yMinmax", xyPlotClass);
      pd5.setDisplayName("Y min and max value");

		// The array editor is loaded by name in its own try. If it is absent, the min and max
		// properties keep the default editor lookup and all five descriptors are still returned.
		try
		{
    		String str = "vis.beans.editors.ArrayEditor";
    		Class sClass = Class.forName(str);
			pd4.setPropertyEditorClass( sClass );
			pd5.setPropertyEditorClass( sClass );
		}
		catch ( Exception ex1 )
		{
			System.out.println( " String edit class not found" );
		}

      // If any of the five names lacks accessors on the plot class, IntrospectionException skips
      // this step and the method returns null.
      PropertyDescriptor[] pda =
      {
        pd1, pd2, pd3, pd4, pd5
      };

      return pda;
    }
    catch (IntrospectionException ex)
    {
      ex.printStackTrace();
    }
    return null;

  }

  /**
   * Adds the bean info of the PlotViewport super class.
   *
   * @return Array of BeanInfos
   */
  public BeanInfo[] getAdditionalBeanInfo()
  {
    // Descriptors of the viewport bean info are merged in, and those declared here take
    // precedence.
    PlotViewportBeanInfo plotviewportbeaninfo = new PlotViewportBeanInfo();

    BeanInfo[] abi = new BeanInfo[1];
    abi[0] = plotviewportbeaninfo;
    return abi;
  }
}
