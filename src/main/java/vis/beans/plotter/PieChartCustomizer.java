/*
 * Builds the Swing editing panel for a PieChart bean. createGUI casts the inherited bean to
 * PieChart and stores it in target, then assembles titled sub-panels for colours, the title text,
 * the pie's diameter and centre, and the legend's gap and position, and stacks them with a
 * GridBagLayout. Every widget is made through CustomizerUtil helpers that receive target, the
 * inherited pcs and a property-name string, so target must be set before the panel-building
 * methods run.
 */
package vis.beans.plotter;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import vis.beans.customizers.CustomizerImpl;
import vis.beans.customizers.CustomizerUtil;

public class PieChartCustomizer extends CustomizerImpl {
  /**
   * Bean being edited; it stays null until createGUI runs with a non-null bean, and both
   * panel-building methods read it.
   */
  public PieChart       target;

  public PieChartCustomizer () {
    setTitle("Pie Chart Customizer");
  }

  protected void createGUI () {
    // Without a bean no controls are built, and the customizer stays empty.
    if (bean == null) return;
    target = (PieChart) bean;

    JPanel mainPanel = new JPanel();
    // The colour and label panels read target, so they must be built after the assignment above.
    JPanel colorsPanel = createColorsPanel();
    JPanel labelsPanel = createLabelsPanel();
    JPanel piePanel = new JPanel();
    JPanel diameterPanel = CustomizerUtil.createIncrPanel (
          target, pcs, "PieDiaIncr", "Diameter");
    JPanel centerPanel = CustomizerUtil.createXYIncrPanel (
          target, pcs, "PieCenterXIncr", "PieCenterYIncr", "Center");
    piePanel.add (diameterPanel);
    piePanel.add (centerPanel);
    piePanel.setBorder (BorderFactory.createTitledBorder("Pie"));

    JPanel legendPanel = new JPanel();
    JPanel posPanel = CustomizerUtil.createXYIncrPanel (
          target, pcs, "LegendPosXIncr", "LegendPosYIncr", "Position");
    legendPanel.add (CustomizerUtil.createIncrPanel (
          target, pcs, "LegendGapIncr", "Gap"));
    legendPanel.add (posPanel);
    legendPanel.setBorder (BorderFactory.createTitledBorder("Legend"));

    GridBagLayout      grid  = new GridBagLayout();
    GridBagConstraints gcons = new GridBagConstraints();
    mainPanel.setLayout (grid);
    // These colours are set on the customizer itself, not on mainPanel.
    setBackground (Color.lightGray);
    setForeground (Color.black);
    // Each cell gets a 10-pixel gap on its top and left. weightx 1.0 with BOTH fill lets cells
    // stretch across the width, while weighty 0.0 leaves spare height unused.
    gcons.insets = new Insets(10, 10, 0, 0);

    gcons.weighty = 0.0;
    gcons.weightx = 1.0;
    gcons.gridwidth = 1;
    gcons.gridheight = 1;
    gcons.fill = GridBagConstraints.BOTH;
    grid.setConstraints (colorsPanel, gcons);
    mainPanel.add (colorsPanel, gcons);
    // REMAINDER ends the row after the labels panel, so colours and labels share the first row.
    // Because gridwidth stays REMAINDER, the pie and legend panels below each take a full row of
    // their own.
    gcons.gridheight = 1; gcons.gridwidth = GridBagConstraints.REMAINDER;
    grid.setConstraints (labelsPanel, gcons);
    // setConstraints has already stored a copy of gcons for this component, so adding it without
    // constraints still places it by those settings.
    mainPanel.add (labelsPanel);

    grid.setConstraints (piePanel, gcons);
    mainPanel.add (piePanel);

    gcons.gridwidth = GridBagConstraints.REMAINDER;
    grid.setConstraints (legendPanel, gcons);
    mainPanel.add (legendPanel);

    mainPanel.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(), "Pie Chart Customizer" ));

    add(mainPanel);
    setSize (400, 300);
  }

  public JPanel createColorsPanel() {
    JLabel      bkgrColorLab = new JLabel ("Background");
    // Both combo boxes are bound to target through pcs under the property names "Background" and
    // "Foreground".
    JComboBox   bkgrColorCB = CustomizerUtil.createColorComboBox (
          target, pcs, "Background");

    JLabel      forColorLab = new JLabel ("Foreground");
    JComboBox   forColorCB = CustomizerUtil.createColorComboBox (
          target, pcs, "Foreground");

    JPanel p = CustomizerUtil.doGridbagLayout (
          new Component[]{bkgrColorLab, bkgrColorCB, forColorLab, forColorCB}, 2);
    p.setBorder(BorderFactory.createTitledBorder("Colors"));
    return p;
  }


  /**
   * Cache for the String class, filled on first use by createLabelsPanel so that the lookup by
   * name happens only once.
   */
  static Class class$java$lang$String;

  public JPanel createLabelsPanel() {
    JLabel      titleLab = new JLabel ("Title");
    // The title field edits the "TitleString" property and is given the String class, which is
    // looked up once and then reused from the static field.
    JTextField  titleTF = CustomizerUtil.createJTextField (
          target, pcs, "TitleString", 
          class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String);
    JPanel p = CustomizerUtil.doGridbagLayout (
          new Component[]{titleLab, titleTF}, 2);
    p.setBorder(BorderFactory.createTitledBorder("Labels"));
    return p;
  }

  /**
   * Loads a class by its fully qualified name and rethrows a missing class as
   * NoClassDefFoundError, an Error that catch blocks for Exception do not trap.
   */
  static Class class$(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
