/*
 * Builds the Swing customizer panel for a MultiXYPlot. createGUI casts the bean and creates a
 * PropertyChangeSupport with the plot as its source. It then asks each create method for a titled
 * sub panel. Each of them wires its widgets to the same target and pcs through CustomizerUtil, so
 * both fields must be set before any panel is built. The sub panels sit in a grid bag: colors
 * beside labels, ticks on a row of their own, then legend beside origin.
 */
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

/**
 * The customizer of MultiXYPlot.  It gives general customizing options such
 * as colors, labels and tick amounts.
 */
public  class MultiXYPlotCustomizer extends CustomizerImpl
{
  /**
   * The plot being edited. It is set by createGUI and read by every create method.
   */
  public MultiXYPlot target;
  /**
   * Cached String class, loaded on first use by createLabelsPanel.
   */
  static Class stringClass;

  public MultiXYPlotCustomizer()
  {
    super();
    setTitle ("Multi XY Plot Customizer");
  }

  /**
   * Builds the customizer panels for the bean.
   */
  @Override
  protected void createGUI()
  {
    // With no bean attached nothing is built, and the customizer stays empty.
    if (bean == null)
    {
      return;
    }

    target = (MultiXYPlot) bean;
    // Change events fired through pcs name the plot as their source.
    pcs = new PropertyChangeSupport(target);

		JPanel generalPanel = new JPanel();

    JPanel colorsPanel = createColorsPanel();
    JPanel labelsPanel = createLabelsPanel();
    JPanel ticksPanel = createTicksPanel();
    JPanel legendPanel = createLegendPanel();
    JPanel originPanel = createOriginPanel();

    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    generalPanel.setLayout(gbl);
  	setBackground (Color.lightGray);
    setForeground(Color.black);

		// All five panels share these constraints: fill both, a 10 pixel top and left inset, and
		// zero weight. With zero weight the cells get no share of extra space when the dialog
		// grows.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets (10, 10, 0, 0);
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.gridwidth = 1;
    gbl.setConstraints (colorsPanel,gbc);
    generalPanel.add(colorsPanel, gbc);

		// REMAINDER ends the row, so labels sits to the right of colors and the next panel starts
		// a new row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(labelsPanel,gbc);
    // No constraints are passed here. setConstraints above stored a copy of gbc, and the layout
    // uses that copy for this panel.
    generalPanel.add(labelsPanel);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints (ticksPanel,gbc);
    generalPanel.add(ticksPanel);

		// Width is 1 again, so legend and origin share the last row.
		gbc.gridwidth = 1;
    gbl.setConstraints (legendPanel,gbc);
    generalPanel.add(legendPanel);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints (originPanel,gbc);
    generalPanel.add(originPanel);

  	generalPanel.setBorder( BorderFactory.createTitledBorder("XY Plot Chart Customizer"));   
    add( generalPanel );
    setSize(400,300);
  }


  /** Color panel for the customizer */
  public JPanel createColorsPanel()
  {
  	final JLabel background_C = new JLabel( "Background Color" );
  	JComboBox cb = CustomizerUtil.createColorComboBox( target, pcs, 
				"Background");

  	final JLabel foreground_C = new JLabel( "Foreground Color" );
  	JComboBox cb2 = CustomizerUtil.createColorComboBox( target, pcs, 
				"Foreground");

  	final JLabel graph_C = new JLabel( "Graph Color" );
  	JComboBox cb3 = CustomizerUtil.createColorComboBox( target, pcs, 
				"GraphColor");

		// Labels and combo boxes alternate, so each label comes right before the widget it names.
		Component[] c2 = {
				 background_C,
				 cb,
				 foreground_C,
				 cb2,
				 graph_C,
				 cb3
				 };
		JPanel plotColorPanel = CustomizerUtil.doGridbagLayout( c2, 2);
  	plotColorPanel.setBorder( BorderFactory.createTitledBorder("Colors"));   
  	return plotColorPanel;
  }

  
  /** Labels panel for the customizer frame */
  public JPanel createLabelsPanel()
  {
    final JLabel graphTitle_C = new JLabel( "Plot Title" );
    // The String class passed as the value type is loaded on first use and cached in stringClass,
    // so the two fields below reuse it.
    JTextField field1_C = CustomizerUtil.createJTextField( target, pcs,
				"TitleString", stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass );

    final JLabel xLabel_C = new JLabel( "X Label" );
    JTextField field2_C = CustomizerUtil.createJTextField( target, pcs,
				"XLabelString", stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass );
  
    final JLabel yLabel_C = new JLabel( "Y Label" );
    JTextField field3_C = CustomizerUtil.createJTextField( target, pcs, 
				"YLabelString", stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass );

		Component[] c2 = {
				 graphTitle_C,
				 field1_C,
				 xLabel_C,
				 field2_C,
				 yLabel_C,
				 field3_C
				 };
		JPanel plotLabelsPanel = CustomizerUtil.doGridbagLayout( c2, 2);
  	plotLabelsPanel.setBorder( BorderFactory.createTitledBorder("Labels"));   
  	return plotLabelsPanel;
  }


  /** Tick panel for the customizer */
  public JPanel createTicksPanel()
  {
		// Labels for the tick amount fields
    final JLabel numXTicks_C = new JLabel( "Num of X ticks" );
    final JLabel numYTicks_C = new JLabel( "Num of Y ticks" );
    final JLabel numSmallXTicks_C = new JLabel( "Num of minor X ticks" );
    final JLabel numSmallYTicks_C = new JLabel( "Num of minor Y ticks" );
    final JLabel xLabelsPerTick_C = new JLabel( "Num of major X ticks/label" );
    final JLabel yLabelsPerTick_C = new JLabel( "Num of major Y ticks/label" );


		// Each field is tied to the named property of the target with int as its value type.
		JTextField field1_C = CustomizerUtil.createJTextField( target, pcs, "NumXTicks", int.class );
		JTextField field2_C = CustomizerUtil.createJTextField( target, pcs, "NumYTicks", int.class );
		JTextField field3_C = CustomizerUtil.createJTextField( target, pcs, "NumSmallXTicks", int.class );
		JTextField field4_C = CustomizerUtil.createJTextField( target, pcs, "NumSmallYTicks", int.class );
		JTextField field5_C = CustomizerUtil.createJTextField( target, pcs, "XLabelsPerTick", int.class );
		JTextField field6_C = CustomizerUtil.createJTextField( target, pcs, "YLabelsPerTick", int.class );


		Component[] c2 = {
				 numXTicks_C,
				 field1_C,
				 numYTicks_C,
				 field2_C,
				 numSmallXTicks_C,
				 field3_C,
				 numSmallYTicks_C,
				 field4_C,
				 xLabelsPerTick_C,
				 field5_C,
				 yLabelsPerTick_C,
				 field6_C
				 };
		// The components again alternate label and field, six pairs in all.
		JPanel plotTicksPanel = CustomizerUtil.doGridbagLayout( c2, 4);
  	plotTicksPanel.setBorder( BorderFactory.createTitledBorder("Ticks"));   
  	return plotTicksPanel;

  }


  /** Legend panel for the customizer frame */
  protected JPanel createLegendPanel()
  {
  	JPanel legendPanel = new JPanel();
    // The legend position is edited through an x and y increment pair, and the gap through a
    // single increment.
    final JPanel coordPanel = CustomizerUtil.createXYIncrPanel( 
				target, pcs, "LegendPosXIncr", "LegendPosYIncr", "Position" );
    legendPanel.add( CustomizerUtil.createIncrPanel(target, pcs, 
				"LegendGapIncr", "Gap") );
    legendPanel.add( coordPanel );
    legendPanel.setBorder( BorderFactory.createTitledBorder("Legend"));   
    return legendPanel;
  }


  /** The Plot location panel for the customizer */
  protected JPanel createOriginPanel()
  {
  	JPanel panel = new JPanel();
  	// The plot origin is edited through the same x and y increment widget as the legend position.
  	panel.add( CustomizerUtil.createXYIncrPanel (
				target, pcs,  "OriginXIncr", "OriginYIncr", "Position" ));
    panel.setBorder( BorderFactory.createTitledBorder("Plot Origin"));   
  	return panel;
  }

  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no catch.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      throw new java.lang.NoClassDefFoundError( e.getMessage() );
    }
  }
    
}
