package vis.beans.customizers;

import java.awt.Frame;
import java.awt.Window;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Base of the plot customizers. setObject keeps the bean and has the
 * subclass build its controls in createGUI; the controls report each
 * change on pcs, where the customizer's host listens.
 */
public abstract class CustomizerImpl extends JPanel implements Customizer
{
  protected Object bean;
  protected PropertyChangeSupport pcs = new PropertyChangeSupport(this);
  protected String title;

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setObject(Object bean)
  {
    this.bean = bean;
    createGUI();
  }

  protected abstract void createGUI();

  /**
   * The title shows up on the window the customizer is put in.
   */
  public void addNotify()
  {
    super.addNotify();
    Window window = SwingUtilities.getWindowAncestor(this);
    if (window instanceof Frame && title != null)
      ((Frame) window).setTitle(title);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    pcs.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    pcs.removePropertyChangeListener(listener);
  }
}
