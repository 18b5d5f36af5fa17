/*
 * Describes the multi histogram bean to builder tools through the JavaBeans introspection API. The
 * constructor fixes the described class, and the bean, method and property descriptors all read
 * it. The bean descriptor pairs that class with its customizer. The plot viewport bean info is
 * attached so that its descriptors are merged in.
 */
package vis.beans.plotter;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * beaninfo class for multi histogram.
 */

public class MultiHistogramBeanInfo extends SimpleBeanInfo
{
  /**
   * This is the class whose features are described. It is set once in the constructor and read by
   * every descriptor method.
   */
  protected Class histoClass = null;
	static final Class MultiHistogramClass =
    vis.beans.plotter.MultiHistogram.class;
  static final Class MultiHistoCustomizerClass =
    vis.beans.plotter.MultiHistoCustomizer.class;
  static final Class PlotEventClass = vis.beans.events.PlotEvent.class;


  public MultiHistogramBeanInfo()
  {
    histoClass = MultiHistogramClass;
  }

  /**
   * The same image is returned for every icon type. loadImage resolves the name as a resource
   * relative to this class and yields null if it is missing.
   */
  public Image getIcon(int iconType)
	{
		return loadImage("histo.gif");
	}

  public BeanDescriptor getBeanDescriptor()
  {                                                               
    BeanDescriptor bd =
      new BeanDescriptor(histoClass,
      MultiHistoCustomizerClass);

		bd.setDisplayName( "Multi Histogram" );
		return bd;
  }


  /** 
   * Adds the bean info of the PlotViewport super class.
   * 
   * @return Array of BeanInfos
   */
  public BeanInfo[] getAdditionalBeanInfo()
  {   
    PlotViewportBeanInfo plotviewportbeaninfo = new PlotViewportBeanInfo();
      
    // The Introspector merges these descriptors with the ones declared here, and the ones declared
    // here take precedence.
    BeanInfo[] abi = new BeanInfo[1];
    abi[0] = plotviewportbeaninfo;
    return abi;
  }

  public MethodDescriptor[] getMethodDescriptors()
  {
    try
    {	
      Class[] s =
        {
          PlotEventClass };

      // public vis.beans.plotter.MultiHistogram.plotHistogram(PlotEvent)
      Method method = histoClass.getMethod(
        "plotHistogram",
        s);
      // Only plotHistogram(PlotEvent) is exposed. The null returned from the catch tells the
      // Introspector to fall back to automatic analysis.
      MethodDescriptor plotTimePlot = new MethodDescriptor(method);
      MethodDescriptor mdl[] =
        {
          plotTimePlot };
      return mdl;

    }
    catch (Exception e)
    {
      System.out.println("MethodDescriptor exception");
      return null;
    }
  }

	public PropertyDescriptor[] getPropertyDescriptors()
  {                                          
		try
		{	
  		// Each name needs matching accessors on the described class. Otherwise
  		// IntrospectionException drops the whole list and the method returns null.
  		PropertyDescriptor pd1  = new PropertyDescriptor( "numBars", histoClass );
      pd1.setDisplayName ("Number of bars"); 
  		PropertyDescriptor pd2  = new PropertyDescriptor( "barColor", histoClass );
      pd2.setDisplayName( "Bar Color" );
  		PropertyDescriptor pd3  = new PropertyDescriptor ( "legendOn", histoClass);
      pd3.setDisplayName( "Legend on" );
	
  		PropertyDescriptor[] pda = 
  		{
  			pd1, pd2, pd3
  		};
  		return pda;
		}
		catch ( IntrospectionException ex )
		{
			ex.printStackTrace();
		}
		return null;
  }
}
