/*
 * Describes the PlotViewport bean to JavaBeans introspection. The constructor loads that class by
 * name, getMethodDescriptors exposes two of its public methods, and getPropertyDescriptors lists
 * its editable properties with readable display names. Both getters build descriptors by
 * reflection on plotVpClass and return null on failure, which introspection treats as a request to
 * analyse the class automatically instead. The indexed properties borderULHC and legendPos are
 * given an ArrayEditor class as their property editor.
 */
package vis.beans.plotter;

import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 *      PlotViewportBeanInfo class provides info for the PlotViewport bean.
 */
public class PlotViewportBeanInfo extends SimpleBeanInfo {
    /**
     * Class described by every descriptor; it is set once, in the constructor.
     */
    protected Class plotVpClass = null;

    public PlotViewportBeanInfo() {
      // The class is loaded by name, so a missing PlotViewport makes construction fail with
      // NoClassDefFoundError.
      plotVpClass = class$("vis.beans.plotter.PlotViewport");
    }

    public MethodDescriptor[] getMethodDescriptors()  {
      try	{
        // Parameter types must match the declared signature exactly, here drawPlot(Object,
        // Object); getMethod finds public methods only, inherited ones included.
        Class[] param = {
          class$("java.lang.Object"),
          class$("java.lang.Object")
        };
	  Method m = plotVpClass.getMethod("drawPlot", param);
	  MethodDescriptor md = new MethodDescriptor(m);
          Class[] param2 = {
            class$("java.lang.String")
          };
          Method m2 = plotVpClass.getMethod("setTitleString", param2);
          MethodDescriptor md2 = new MethodDescriptor(m2);
	  return new MethodDescriptor[] {
          md, md2 };
      } catch (Exception e)	{
        // Any lookup failure, such as NoSuchMethodException, discards both descriptors, and null
        // tells the introspector to fall back to its own method analysis.
        e.printStackTrace();
	return null;
      }
    } // getMethodDescriptors()


   /**
    * Each PropertyDescriptor(name, class) looks for accessors derived from the name. For example,
    * "numYTicks" needs getNumYTicks (or isNumYTicks for a boolean) and setNumYTicks, and
    * IntrospectionException is thrown if they are absent.
    */
   public PropertyDescriptor[] getPropertyDescriptors()  {
     try	{
      //---------------------------- Single-valued properties -----------------
       PropertyDescriptor   backgroundDS = new PropertyDescriptor("background", plotVpClass);
       backgroundDS.setDisplayName ("Background color");

       PropertyDescriptor   foregroundDS = new PropertyDescriptor("foreground", plotVpClass);
       foregroundDS.setDisplayName ("Foreground color");

       PropertyDescriptor   graphColorDS = new PropertyDescriptor("graphColor", plotVpClass);
       graphColorDS.setDisplayName ("Graph color");
       PropertyDescriptor   titleStringDS = new PropertyDescriptor("titleString", plotVpClass);
       titleStringDS.setDisplayName ("Plot title");
       PropertyDescriptor   xLabelStringDS = new PropertyDescriptor("xLabelString", plotVpClass);
       xLabelStringDS.setDisplayName ("X label");
       PropertyDescriptor   yLabelStringDS = new PropertyDescriptor("yLabelString", plotVpClass);
       yLabelStringDS.setDisplayName ("Y label");
       PropertyDescriptor   numYTicksDS = new PropertyDescriptor("numYTicks", plotVpClass);
       numYTicksDS.setDisplayName ("Number of Y ticks");
       PropertyDescriptor   numXTicksDS = new PropertyDescriptor("numXTicks", plotVpClass);
       numXTicksDS.setDisplayName ("Number of X ticks");
       PropertyDescriptor   yLabelPTDS = new PropertyDescriptor("yLabelsPerTick", plotVpClass);
       yLabelPTDS.setDisplayName ("Number of Y ticks between labels");
       yLabelPTDS.setShortDescription ("Number of Y ticks per Y label");
       PropertyDescriptor   xLabelPTDS = new PropertyDescriptor("xLabelsPerTick", plotVpClass);
       xLabelPTDS.setDisplayName ("Number of X ticks between labels");
       xLabelPTDS.setShortDescription ("Number of X ticks per X label");
       PropertyDescriptor   maxGSDS = new PropertyDescriptor("maxGraphs", plotVpClass);
       maxGSDS.setDisplayName ("Maximum number of graphs");
 
      //---------------------------- Indexed properties -----------------
      IndexedPropertyDescriptor  borderULHCDSI = new IndexedPropertyDescriptor ("borderULHC", plotVpClass);
      // Building this descriptor requires both array and indexed accessors, getBorderULHC(),
      // getBorderULHC(int) and the matching setters. The editor class is loaded by name, and if it
      // is missing the result is NoClassDefFoundError, not IntrospectionException.
      borderULHCDSI.setPropertyEditorClass (class$("vis.beans.editors.ArrayEditor"));
      borderULHCDSI.setDisplayName ("Border ULHC");

      IndexedPropertyDescriptor   legendPosDS = new IndexedPropertyDescriptor  ("legendPos", plotVpClass);
      legendPosDS.setDisplayName ("Legend position");
      legendPosDS.setPropertyEditorClass (class$("vis.beans.editors.ArrayEditor"));

      PropertyDescriptor   legendPosXIncrDS = new PropertyDescriptor("legendPosXIncr", plotVpClass);
      legendPosXIncrDS.setDisplayName ("Legend position X increment");
      PropertyDescriptor   legendPosYIncrDS = new PropertyDescriptor("legendPosYIncr", plotVpClass);
      legendPosYIncrDS.setDisplayName ("Legend position Y increment");
      PropertyDescriptor   legendGapIncrDS = new PropertyDescriptor("legendGapIncr", plotVpClass);
      legendGapIncrDS.setDisplayName ("Legend gap increment");
      PropertyDescriptor   legendOnDS = new PropertyDescriptor("legendOn", plotVpClass);
      legendOnDS.setDisplayName ("Legend on");

      //-------------------------- Miscellaneous properties ----------------
       PropertyDescriptor   fontDS = new PropertyDescriptor("font", plotVpClass);
       // The font descriptor just created gets no display name, so its getDisplayName returns
       // "font".
       PropertyDescriptor   graphTitleDS = new PropertyDescriptor("graphTitle", plotVpClass);
       graphTitleDS.setDisplayName ("Graph title");
 
      //-------------------------------------------------------------------------
      return new PropertyDescriptor[] {
        backgroundDS,
        foregroundDS,
        titleStringDS,
        xLabelStringDS,
        yLabelStringDS,
        numYTicksDS,
        numXTicksDS,
        xLabelPTDS,
        yLabelPTDS,
        borderULHCDSI,
        graphColorDS,
        maxGSDS,
        fontDS,
        legendPosDS,
        legendPosXIncrDS,
        legendPosYIncrDS,
        legendGapIncrDS,
        legendOnDS,
        graphTitleDS,
      };
    } catch (IntrospectionException e) {
      // A single missing accessor throws away every descriptor, and null makes the introspector
      // derive the properties from the class itself.
      e.printStackTrace();
      return null;
    }
  }

   /**
    * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
}
