/*
 * Holds one set of Java2D drawing attributes as plain fields behind get/set pairs, with no checks
 * and no synchronization, so any value, null included, is stored as given. The drawing colour
 * starts red, unlike the green default of GraphicsCanvas2D, and every other attribute starts null.
 */
package com.bridadex.graphics;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

class GraphicsParams 
{
	  Color drawingColor = Color.red;
	  Paint paint = null;
	  Shape clip = null ;
	  AffineTransform xform = null;
	  /**
	   * Typed as the general Stroke interface, so any Stroke implementation can be stored, not
	   * only BasicStroke.
	   */
	  Stroke stroke = null;
	  RenderingHints renderingHints = null;
	  Composite composite = null;
	  Font font = null;	
	  public void setFont(Font font)
	  { this.font = font; }
	  public Font getFont()
	  { return font; }
      public void setDrawingColor(Color drawingColor) 
	  { this.drawingColor = drawingColor; }   
	  public Color getDrawingColor() 
	  { return drawingColor; }
	  
	  public void setComposite(Composite composite)
	  { this.composite = composite; }
	  public Composite getComposite()
	  { return composite; }
	  
	  public void setPaint(Paint paint)
	  { this.paint = paint; }
	  public Paint getPaint()
	  { return paint; }
	  
	  public void setTransform(AffineTransform xform)
	  { this.xform = xform; }
	  public AffineTransform getTransform()
	  { return xform; }
	  
	  public void setStroke(Stroke stroke)
	  { this.stroke = stroke; }
	  public Stroke getStroke()
	  { return stroke; }
	  
	  public void setClip(Shape clip)
	  { this.clip = clip; }
	  public Shape getClip()
	  { return clip; }
	  
	  public void setRenderingHints(RenderingHints renderingHints)
	  { this.renderingHints = renderingHints; }
	  public RenderingHints getRenderingHints()
	  { return renderingHints; }
}
