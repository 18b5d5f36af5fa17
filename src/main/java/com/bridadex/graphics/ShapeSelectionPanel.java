/*
 * Builds a Shapes menu whose items each tell a DrawShapesController which shape type to draw next.
 * Every item gets its own ShapesAdapter holding a fixed type code. When the item is chosen, the
 * adapter passes that code to the controller and then sets command 0. The menu shows Box, Ellipse,
 * Arrow, Line, Curve, Text, following the order of the add calls, not the order the items were
 * created.
 */
package com.bridadex.graphics;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ShapeSelectionPanel
{
 protected DrawShapesController drawShapes;
 
 public ShapeSelectionPanel(DrawShapesController drawShapes)
 {   this.drawShapes = drawShapes;	  }

/**
 * Creates "Shapes" Menu for Shape selections   
 * @return shapesMenu
 */
public JMenu createShapeTypesMenu()
 {		   
      JMenu shapesMenu = new JMenu("Shapes");
        
        JMenuItem rectangleChoice = new JMenuItem("Box");
        JMenuItem ellipseChoice = new JMenuItem("Ellipse");
        JMenuItem arrowChoice = new JMenuItem("Arrow");
        JMenuItem lineChoice = new JMenuItem("Line");
        JMenuItem textChoice = new JMenuItem("Text");
        JMenuItem curveChoice = new JMenuItem("Curve");
        
	    shapesMenu.add(rectangleChoice);
		shapesMenu.add(ellipseChoice);
		shapesMenu.add(arrowChoice);
		shapesMenu.add(lineChoice);
		shapesMenu.add(curveChoice);
		shapesMenu.add(textChoice);
		
		rectangleChoice.addActionListener(new ShapesAdapter(DrawShapesController.BOX));
		ellipseChoice.addActionListener(new ShapesAdapter(DrawShapesController.ELLIPSE));
		arrowChoice.addActionListener(new ShapesAdapter(DrawShapesController.ARROW));
		lineChoice.addActionListener(new ShapesAdapter(DrawShapesController.LINE));
		textChoice.addActionListener(new ShapesAdapter(DrawShapesController.TEXT));
		curveChoice.addActionListener(new ShapesAdapter(DrawShapesController.CURVE));
		return shapesMenu;
 }
     /**
      * An inner class, so each adapter reads drawShapes from the enclosing panel when it is
      * clicked rather than keeping its own copy.
      */
     class ShapesAdapter implements ActionListener 
	 {
		int shapeType;
		public ShapesAdapter(int shapeType)
		{   this.shapeType = shapeType;   }
		public void actionPerformed(ActionEvent e) 
		{ //handle the event
		   drawShapes.setShapeType(shapeType);
           // command 0 switches the controller to drawing the selected shape
           drawShapes.setCommand(0);
		}
	 }
 
}// end of class
