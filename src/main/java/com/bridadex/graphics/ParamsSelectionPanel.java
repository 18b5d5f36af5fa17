/*
 * Builds a tabbed panel of combo boxes for choosing the drawing attributes of a GraphicsDisplay: a
 * Shapes tab for colours and stroke settings and a Text tab for font family, size, style and
 * colour. Each combo box comes from AttributeSetterUtil. It receives the target, a property name
 * that matches a GraphicsDisplay setter (FontType for setFontType, and so on), display labels and
 * a parallel int array of values. Everything is built once, in the constructor.
 */
package com.bridadex.graphics;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;

public class ParamsSelectionPanel extends JPanel 
{
  protected GraphicsDisplay target;
  
  public ParamsSelectionPanel(GraphicsDisplay target)
  {
	 // The target must be set before createUI runs, because every combo box is created with it.
	 this.target = target;
	 createUI();	  
  }
  
  private void createUI() 
  {
	JTabbedPane tabbedPane = new JTabbedPane();
	JPanel shapesPanel = createShapesPanel();
	JPanel textPanel = createTextPanel();
	
	tabbedPane.add(shapesPanel,"Shapes");
	tabbedPane.add(textPanel,"Text");
	tabbedPane.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(), "Parameter Selection Panel"));
	add(tabbedPane);
	
  }
  
  /**
   * Only replaces the field; the combo boxes already built were handed the previous target.
   */
  public void setTarget(GraphicsDisplay target)
  {
	this.target = target;  
  }

 /*
  * Create a Panel for text (fonts, text color, font style)
  */
  protected JPanel createTextPanel() 
  {
		   
		    // Each family name is paired with its position, the same index that
		    // GraphicsCanvas2D.setFontType uses into its own copy of this list.
		    String[] fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		    int[] fontIndexes = new int[fontNames.length];
		    for (int i = 0; i < fontNames.length; i++) 
		    {
		    	fontIndexes[i] = i;
		    }
		    JComboBox fontChoice = AttributeSetterUtil.createChoice(target,"FontType",fontNames,fontIndexes);
		    
		    int minSize = 4;
		    int maxSize = 48;
		    // (48 - 4) / 2 gives 22 entries, sizes 4, 6, … up to 46, so the list stops at 46 and
		    // does not offer 48.
		    int n = (maxSize - minSize)/2;
		    String[] fontSizes= new String[n];
		    int[]  fontSizeIndexes= new int[n];
		    for (int i=0; i < n; i++)
		    {  fontSizes[i] = new Integer(minSize+2*i).toString();
		       // Here the value equals the size shown, so choosing "12" supplies 12 itself rather
		       // than a position.
		       fontSizeIndexes[i] = minSize+2*i;
		    }
		    JComboBox fontSizesChoice = AttributeSetterUtil.createChoice(target,"FontSize", fontSizes,fontSizeIndexes);
		    
		    String[] fontStyles = { "PLAIN", "BOLD", "ITALIC"};
		    // The values are the Font constants themselves, which GraphicsCanvas2D passes straight
		    // into new Font.
		    int[]  fontStyleIndexes = { Font.PLAIN, Font.BOLD,Font.ITALIC };
		    JComboBox fontStylesChoice = AttributeSetterUtil.createChoice(target,"FontStyle",fontStyles,fontStyleIndexes);
		    
		    JComboBox textColorChoice =AttributeSetterUtil.createColorChoice(target,"TextColor");
		    
		    JLabel textColorLabel = new JLabel("Text Color");
		    JLabel fontLabel = new JLabel("Fonts");
		    JLabel sizeLabel = new JLabel("Font Size");
		    JLabel styleLabel = new JLabel("Font Style");
		    
		    // The four labels come first and their four choices follow in the same order, with 4
		    // given as the column count.
		    JPanel textAttributesPanel = AttributeSetterUtil.doGridbagLayout(new Component[]
		                                 {textColorLabel, fontLabel, sizeLabel, styleLabel,
		    		                     textColorChoice, fontChoice, 
		    		                     fontSizesChoice, fontStylesChoice} ,4) ;
		    
		    return textAttributesPanel;
	
 }
/**
 * Creates shapes drawing attributes panel (colors, stroke width, stroke cap style,stroke join style)
 * @return shapesPanel
 */
 protected JPanel createShapesPanel()
{
	//  Drawing Attributes Panel 
	 JLabel drawingColorLabel = new JLabel("Drawing Color");
	 JComboBox drawingColorChoice = AttributeSetterUtil.createColorChoice(target,"DrawingColor");
 	
 	 JLabel fillingColorLabel = new JLabel("Filling Color");
 	 JComboBox fillingColorChoice = AttributeSetterUtil.createColorChoice(target,"FillColor");
 	
 	 JPanel shapesPanel = new JPanel();
 	
 	 JPanel drawingAttributesPanel =
 	 		                  AttributeSetterUtil.doGridbagLayout( new Component[]
             {   drawingColorLabel,           drawingColorChoice,
            	 fillingColorLabel,           fillingColorChoice},4);
 	    
  
 	 JLabel basicStrokeLabel = new  JLabel("Basic Stroke");
	 String[ ]  strokeWidths = new String[] { "0.5", "1.0", "1.5", "2.0", "2.5","3.0","3.5","4.0","4.5","5.0","5.5","6.0","6.5","7.0","7.5"};
     // The values are positions 0 to 14, which GraphicsCanvas2D.setStrokeWidth turns into 0.5 +
     // 0.5 × index to match each label; for example, position 4 gives 2.5.
     int[]  strokeIndexes = new int[strokeWidths.length];
     for (int i=0; i < strokeWidths.length; i++)
     		strokeIndexes[i] = i;
       
     JComboBox strokeWidthChoice = AttributeSetterUtil.createChoice(target,"StrokeWidth", strokeWidths, strokeIndexes) ;
     
     String[ ]  capStyles = new String[] {"CAP_BUTT","CAP_ROUND","CAP_SQUARE" };
      int[]  capIndexes = {BasicStroke.CAP_BUTT, BasicStroke.CAP_ROUND, BasicStroke.CAP_SQUARE}; // for fields =0,1, 2
      JComboBox capStyleChoice = AttributeSetterUtil.createChoice(target,"CapStyle", capStyles,capIndexes); 
      
      String[ ]  joinStyles = new String[] {"JOIN_MITER","JOIN_ROUND","JOIN_BEVEL"};
      int[]  joinIndexes = new int[] {BasicStroke.JOIN_MITER, BasicStroke.JOIN_ROUND, BasicStroke.JOIN_BEVEL}; // for fields = 0,1, 2
      JComboBox joinStyleChoice = AttributeSetterUtil.createChoice(target,"JoinStyle", joinStyles,joinIndexes);
      JLabel strokeWidthLabel = new JLabel("Stroke Width");
	  JLabel capStyleLabel = new JLabel("Cap Style");
	  JLabel joinStyleLabel = new JLabel("Join Style");
      // Three labels followed by their three choices, with 3 given as the column count.
      JPanel strokesPanel = AttributeSetterUtil.doGridbagLayout( new Component[]
                 {strokeWidthLabel, capStyleLabel,        joinStyleLabel, 
                  strokeWidthChoice, capStyleChoice,      joinStyleChoice }, 3);
      
     
      GridBagLayout gb = new GridBagLayout();
 	  GridBagConstraints gbc = new GridBagConstraints();
 	  shapesPanel.setLayout(gb);
 	  gbc.weighty=1.0;
 	  gbc.weightx=1.0;
 	  gbc.fill = GridBagConstraints.NONE; 
      gbc.insets = new Insets(0,1,0,10);
	  gbc.fill = GridBagConstraints.HORIZONTAL;
      // REMAINDER makes each subpanel end its row, so the colour panel sits above the stroke panel
      // and both stretch horizontally.
      gbc.gridwidth = GridBagConstraints.REMAINDER;
 	  gb.setConstraints(drawingAttributesPanel,gbc);
      shapesPanel.add(drawingAttributesPanel);
      
      gbc.weighty=1.0;
 	  gbc.weightx=1.0;
 	  // setConstraints copies the constraints, so reusing gbc for the second subpanel leaves the
 	  // first one's settings intact.
 	  gb.setConstraints(strokesPanel,gbc);
      shapesPanel.add(strokesPanel);
     
      return shapesPanel;
}

}
