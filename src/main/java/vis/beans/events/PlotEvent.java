/*
 * Event carrying y data for a plot together with either numeric x values or text x labels,
 * depending on the constructor used; the other x field stays null. Title and axis labels are
 * optional and stay null until set.
 */
package vis.beans.events;

import java.util.EventObject;

public class PlotEvent extends EventObject
{
  /**
   * Held as Object so any array type can be passed; the constructors store the reference without
   * copying.
   */
  protected Object x;
  protected Object y;
  protected String[] xText;
  protected String title = null;
  protected String xLabel = null;
  protected String yLabel = null;

  public PlotEvent(Object source, Object y)
  {
    super(source);
    this.y = y;
  }

  public PlotEvent(Object source, Object x, Object y)
  {
    super(source);
    this.y = y;
    this.x = x;
  }

  public PlotEvent(Object source, String[] xText, Object y)
  {
    super(source);
    this.y = y;
    this.xText = xText;
  }

  public Object getXValues()
  {
    return x;
  }

  public Object getYValues()
  {
    return y;
  }

  public String[] getXTextValues()
  {
    return xText;
  }

  public void setTitle(String s)
  {
    title = s;
  }

  public String getTitle()
  {
    return title;
  }

  public void setXLabel(String s)
  {
    xLabel = s;
  }

  public String getXLabel()
  {
    return xLabel;
  }

  public void setYLabel(String s)
  {
    yLabel = s;
  }

  public String getYLabel()
  {
    return yLabel;
  }
}
