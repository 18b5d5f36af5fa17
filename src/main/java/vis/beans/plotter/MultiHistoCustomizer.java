package vis.beans.plotter;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vis.beans.customizers.CustomizerImpl;
import vis.beans.customizers.CustomizerUtil;

public class MultiHistoCustomizer extends CustomizerImpl
{
  public MultiHistogram target;

  public MultiHistoCustomizer()
  {
    // The title will show up on the window
    setTitle("Histogram Customizer");
  }

  /**
   * Create the GUI. This gets called when the customizer is invoked.
   */
  protected void createGUI()
  {
    if (bean == null) return;
    target = (MultiHistogram) bean;
    
    // init/get the property change support for the bean
    pcs = new PropertyChangeSupport(target);

    // create panels
    JPanel panel = new JPanel();
    JPanel colorsPanel = createColorsPanel();
    JPanel labelsPanel = createLabelsPanel();
    JPanel ticksPanel = createTicksPanel();
    JPanel legendPanel = createLegendPanel();
    JPanel originPanel = createOriginPanel();

    // create screen layout using GridBagLayout
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    panel.setLayout(gridbag);

    // set background and foreground colors
    setBackground(Color.lightGray);
    setForeground(Color.black);

    // fill out the constraints to do customizer layout
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(10, 10, 0, 0);
    /* constraint weights */
    c.weighty = 0;
    c.weightx = 0;
    c.gridwidth = 1;
    gridbag.setConstraints(colorsPanel, c);
    panel.add(colorsPanel, c);

    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(labelsPanel, c);
    panel.add(labelsPanel);

    gridbag.setConstraints(ticksPanel, c);
    panel.add(ticksPanel);

    c.gridwidth = 1;
    gridbag.setConstraints(legendPanel, c);
    panel.add(legendPanel);

    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(originPanel, c);
    panel.add(originPanel);

    // Add a border around the inner panel
    panel.setBorder(BorderFactory.createTitledBorder("Histogram Customizer"));

    // add inner panel to outer panel
    add(panel);
    setSize(400, 300);
  }

  /**
   * Create a panel for Color related attributes.
   */
  public JPanel createColorsPanel()
  {
    // Background color
    JLabel labelBgColor = new JLabel("Background color");
    JComboBox bgComboBox = CustomizerUtil.createColorComboBox(target, pcs,
                                                              "Background");
    // Foreground color
    JLabel labelFgColor = new JLabel("Foreground color");
    JComboBox fgColorComboBox = CustomizerUtil.createColorComboBox(target, pcs,
                                                                   "Foreground");

    // Bar color
    JLabel barColorLabel = new JLabel("Bar color");
    JComboBox barColorComboBox = CustomizerUtil.createColorComboBox(target, pcs,
                                                                    "GraphColor");

    // do the gridbag layout for the panel
    JPanel panel = CustomizerUtil.doGridbagLayout(new Component[]
                                                    {labelBgColor, bgComboBox, labelFgColor,
                                                     fgColorComboBox, barColorLabel, barColorComboBox}, 2);
    // Add a border around the inner panel
    panel.setBorder(BorderFactory.createTitledBorder("Colors"));
    return panel;
  }

  public JPanel createLabelsPanel()
  {
    // Plot Title
    JLabel lTitle = new JLabel("Plot title");
    JTextField titleTextField = CustomizerUtil.createJTextField(target, pcs, "TitleString",
                                                                class$("java.lang.String"));

    // X Label
    JLabel lXTitle = new JLabel("X label");
    JTextField xtitleTextField = CustomizerUtil.createJTextField(target, pcs, "XLabelString",
                                                                 class$("java.lang.String"));
    // Y Label
    JLabel lYTitle = new JLabel("Y label");
    JTextField ytitleTextField = CustomizerUtil.createJTextField(target, pcs, "YLabelString",
                                                                 class$("java.lang.String"));

    // do the gridbag layout for the panel
    JPanel panel = CustomizerUtil.doGridbagLayout(new Component[]
                                                    {lTitle, titleTextField, lXTitle, xtitleTextField,
                                                     lYTitle, ytitleTextField}, 2);

    // Add a border around the inner panel
    panel.setBorder(BorderFactory.createTitledBorder("Labels"));
    return panel;
  }

  /**
   * Create panel for tick related attributes.
   */
  public JPanel createTicksPanel()
  {
    // Labels
    JLabel numBarsLabel = new JLabel("Num of bars");
    JLabel majorYTicks = new JLabel("Num of major Y ticks");
    JLabel minorXTicks = new JLabel("Num of minor X ticks");
    JLabel minorYTicks = new JLabel("Num of minor Y ticks");
    JLabel xLabelticks = new JLabel("Num of bars/label");
    JLabel yLabelticks = new JLabel("Num of major Y ticks/label");

    // Num X bars
    JTextField numbarstextField =
      CustomizerUtil.createJTextField(target, pcs, "NumBars", Integer.TYPE);

    // num major y ticks
    JTextField majorYTickField =
      CustomizerUtil.createJTextField(target, pcs, "NumYTicks", Integer.TYPE);

    // num minor x ticks
    JTextField minorXTickField =
      CustomizerUtil.createJTextField(target, pcs, "NumSmallXTicks", Integer.TYPE);

    // num minor y ticks
    JTextField minorYTickField =
      CustomizerUtil.createJTextField(target, pcs, "NumSmallYTicks", Integer.TYPE);

    // num x label
    JTextField xTickField =
      CustomizerUtil.createJTextField(target, pcs, "XLabelsPerTick", Integer.TYPE);

    // num y labels
    JTextField yTickField =
      CustomizerUtil.createJTextField(target, pcs, "YLabelsPerTick", Integer.TYPE);

    // do the gridbag layout for the panel
    JPanel attrPanel = CustomizerUtil.doGridbagLayout(new Component[]
                                                        {numBarsLabel, numbarstextField, majorYTicks, majorYTickField,
                                                         minorXTicks, minorXTickField, minorYTicks, minorYTickField,
                                                         xLabelticks, xTickField, yLabelticks, yTickField}, 4);

    // Add a border around all that stuff
    attrPanel.setBorder(BorderFactory.createTitledBorder("Labels"));
    return attrPanel;
  }

  protected JPanel createLegendPanel()
  {
    JPanel legendPanel = new JPanel();
    // panel for legend location - incr panels
    JPanel legendLocationPanel = CustomizerUtil.createXYIncrPanel(target, pcs,
                                                                  "LegendPosXIncr",
                                                                  "LegendPosYIncr", "Position");
    // gap
    legendPanel.add(CustomizerUtil.createIncrPanel(target, pcs, "LegendGapIncr",
                                                   "Gap"));
    legendPanel.add(legendLocationPanel);
    legendPanel.setBorder(BorderFactory.createTitledBorder("Legend"));
    return legendPanel;
  }

  protected JPanel createOriginPanel()
  {
    // panel for origin location
    JPanel originPanel = new JPanel();
    originPanel.add(CustomizerUtil.createXYIncrPanel(target, pcs, "OriginXIncr",
                                                     "OriginYIncr", "Position"));
    originPanel.setBorder(BorderFactory.createTitledBorder("Plot Origin"));
    return originPanel;
  }

  static Class class$(String s)
  {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
