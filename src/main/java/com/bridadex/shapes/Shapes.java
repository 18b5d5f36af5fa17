/*
 * One finished shape of a drawing: its type code (the codes of ShapeSelectionPanel), its outline
 * and, for text, the string drawn.
 */
package com.bridadex.shapes;

import java.awt.Shape;
import java.io.Serializable;

public class Shapes implements Serializable
{
  protected int shapeType;
  protected Shape shape;
  protected String text;

  public Shapes(int shapeType, Shape shape, String text)
  {
	  this.shapeType = shapeType;
	  this.shape = shape;
	  this.text = text;
  }

  public int getShapeType()
  { return shapeType; }
  public Shape getShape()
  { return shape; }
  public String getText()
  { return text; }
}
