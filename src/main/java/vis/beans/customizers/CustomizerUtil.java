package vis.beans.customizers;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Controls for the customizers. Each control sets the named property of its
 * target through setProperty ("TitleString" calls setTitleString) and
 * reports the change on pcs under the same name.
 */
public class CustomizerUtil
{
  /** Step of the increment buttons, in pixels. */
  public static final int INCR_STEP = 5;

  public static final String[] colorNames = {
    "black", "blue", "cyan", "darkGray", "gray", "green", "lightGray",
    "magenta", "orange", "pink", "red", "white", "yellow"
  };
  public static final Color[] colors = {
    Color.black, Color.blue, Color.cyan, Color.darkGray, Color.gray, Color.green, Color.lightGray,
    Color.magenta, Color.orange, Color.pink, Color.red, Color.white, Color.yellow
  };

  /**
   * A combo box of the named colours; choosing one sets it as the property.
   */
  public static JComboBox createColorComboBox(final Object target, final PropertyChangeSupport pcs,
                                              final String property)
  {
    final JComboBox box = new JComboBox(colorNames);
    box.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        change(target, pcs, property, colors[box.getSelectedIndex()]);
      }
    });
    return box;
  }

  /**
   * A text field showing the property's value; Enter sets the typed text as
   * a String or, for an int type, as an int.
   */
  public static JTextField createJTextField(final Object target, final PropertyChangeSupport pcs,
                                            final String property, final Class type)
  {
    final JTextField field = new JTextField(String.valueOf(getProperty(target, property)), 8);
    field.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String text = field.getText();
        if (type == String.class) {
          change(target, pcs, property, text);
          return;
        }
        try {
          change(target, pcs, property, Integer.valueOf(text.trim()));
        }
        catch (NumberFormatException ex) {
          field.setText(String.valueOf(getProperty(target, property)));
        }
      }
    });
    return field;
  }

  /**
   * A titled panel whose buttons raise and lower the int property by INCR_STEP.
   */
  public static JPanel createIncrPanel(Object target, PropertyChangeSupport pcs,
                                       String property, String title)
  {
    JPanel panel = new JPanel();
    panel.add(createIncrButton("-", target, pcs, property, -INCR_STEP));
    panel.add(createIncrButton("+", target, pcs, property, INCR_STEP));
    panel.setBorder(BorderFactory.createTitledBorder(title));
    return panel;
  }

  /**
   * A titled panel of four buttons: left and right lower and raise the x
   * property, down and up lower and raise the y property.
   */
  public static JPanel createXYIncrPanel(Object target, PropertyChangeSupport pcs,
                                         String xProperty, String yProperty, String title)
  {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(createIncrButton("<", target, pcs, xProperty, -INCR_STEP), BorderLayout.WEST);
    panel.add(createIncrButton(">", target, pcs, xProperty, INCR_STEP), BorderLayout.EAST);
    panel.add(createIncrButton("^", target, pcs, yProperty, INCR_STEP), BorderLayout.NORTH);
    panel.add(createIncrButton("v", target, pcs, yProperty, -INCR_STEP), BorderLayout.SOUTH);
    panel.setBorder(BorderFactory.createTitledBorder(title));
    return panel;
  }

  private static JButton createIncrButton(String label, final Object target, final PropertyChangeSupport pcs,
                                          final String property, final int step)
  {
    JButton button = new JButton(label);
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int value = ((Integer) getProperty(target, property)).intValue();
        change(target, pcs, property, Integer.valueOf(value + step));
      }
    });
    return button;
  }

  /**
   * A panel with the components in a GridBagLayout, columns to a row, in the
   * order given.
   */
  public static JPanel doGridbagLayout(Component[] components, int columns)
  {
    JPanel panel = new JPanel();
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    panel.setLayout(gb);
    gbc.insets = new Insets(2, 2, 2, 2);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    for (int i = 0; i < components.length; i++) {
      gbc.gridwidth = ((i + 1) % columns == 0) ? GridBagConstraints.REMAINDER : 1;
      gb.setConstraints(components[i], gbc);
      panel.add(components[i]);
    }
    return panel;
  }

  private static void change(Object target, PropertyChangeSupport pcs, String property, Object value)
  {
    setProperty(target, property, value);
    if (pcs != null)
      pcs.firePropertyChange(property, null, value);
  }

  /**
   * Calls the bean's one-argument set&lt;property&gt; method that takes the value.
   */
  public static void setProperty(Object bean, String property, Object value)
  {
    Method[] methods = bean.getClass().getMethods();
    for (int i = 0; i < methods.length; i++) {
      if (methods[i].getName().equals("set" + property) && methods[i].getParameterTypes().length == 1) {
        try {
          methods[i].invoke(bean, new Object[] {value});
          return;
        }
        catch (IllegalArgumentException ex) {
          // another overload takes this value
        }
        catch (Exception ex) {
          ex.printStackTrace();
          return;
        }
      }
    }
  }

  /**
   * The value of the bean's get&lt;property&gt; method, null when it has none.
   */
  static Object getProperty(Object bean, String property)
  {
    try {
      return bean.getClass().getMethod("get" + property, new Class[0]).invoke(bean, new Object[0]);
    }
    catch (Exception ex) {
      return null;
    }
  }
}
