/*
 * Builds the choices of ParamsSelectionPanel. Each choice calls the target's setter named by the
 * property (FontType calls setFontType) when the user picks an item; building a choice calls no
 * setter.
 */
package com.bridadex.graphics;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import vis.beans.customizers.CustomizerUtil;

public class AttributeSetterUtil
{
  /**
   * A combo box of the labels; picking label i calls set<property>(values[i]) on the target.
   */
  public static JComboBox createChoice(final GraphicsDisplay target, final String property,
                                       String[] labels, final int[] values)
  {
	  final JComboBox choice = new JComboBox(labels);
	  choice.addActionListener(new ActionListener() {
		  public void actionPerformed(ActionEvent e)
		  {
			  CustomizerUtil.setProperty(target, property, Integer.valueOf(values[choice.getSelectedIndex()]));
		  }
	  });
	  return choice;
  }

  /**
   * A combo box of named colours; picking one calls set<property>(Color) on the target.
   */
  public static JComboBox createColorChoice(GraphicsDisplay target, String property)
  {
	  return CustomizerUtil.createColorComboBox(target, null, property);
  }

  /**
   * A panel with the components in a GridBagLayout, columns to a row, in the order given.
   */
  public static JPanel doGridbagLayout(Component[] components, int columns)
  {
	  return CustomizerUtil.doGridbagLayout(components, columns);
  }
}
