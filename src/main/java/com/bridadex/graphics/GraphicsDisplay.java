/*
 * Contract between drawing code and a canvas: paired getters and setters for Java2D drawing
 * attributes, access to the off-screen image and its context, and repaint, listener and cursor
 * methods. The repaint, listener and setCursor signatures match those of java.awt.Component, so a
 * JComponent subclass such as GraphicsCanvas2D fulfils them by inheritance and writes only the
 * attribute methods.
 */
package com.bridadex.graphics;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;

public interface GraphicsDisplay 
{
	  public void setFont(Font font) ;
	  public Font getFont() ;
	  public void setFontSize(int fontSize) ;
	  public int getFontSize() ;
	  /**
	   * In GraphicsCanvas2D the argument is an index into the local font family names, not a Font
	   * constant.
	   */
	  public void setFontType(int fontType) ;
	  public int getFontType() ;
	  /**
	   * Takes a Font style constant such as Font.BOLD.
	   */
	  public void setFontStyle(int fontStyle) ;
	  public int getFontStyle();
	  
	  public void setDrawingColor(Color color) ;
	  public Color getDrawingColor() ;
	  public void setFillColor(Color fillColor) ;
	  public Color getFillColor() ;
	  public void setTextColor(Color textColor) ;
	  public Color getTextColor() ;
	  
	  public void setComposite(Composite composite) ;
	  public Composite getComposite() ;
	  
	  public void setPaint(Paint paint) ;
	  public Paint getPaint() ;
	  
	  public void setTransform(AffineTransform xform) ;
	  public AffineTransform getTransform() ;
	  
	  /**
	   * Takes a BasicStroke cap constant; GraphicsCanvas2D applies it to the off-screen context
	   * immediately.
	   */
	  public void setCapStyle(int capStyle) ;
	  public int getCapStyle() ;
	  
	  /**
	   * GraphicsCanvas2D reads the argument as an index and sets the width to 0.5 + 0.5 × index,
	   * while getStrokeWidth returns the width truncated to int.
	   */
	  public void setStrokeWidth(int strokeWidth) ;
	  public int getStrokeWidth() ;
	  
	  public void setStroke(Stroke basicStroke) ;
	  public Stroke getStroke() ;
	  
	  public void setClip(Shape clipShape) ;
	  public Shape getClip() ;
	  
	  public void setRenderingHints(RenderingHints renderingHints) ;
	  public RenderingHints getRenderingHints() ;
	  
	  /**
	   * Callers can draw on this image through the context from getDisplayedImageGC and then call
	   * repaint to show the result.
	   */
	  public BufferedImage getDisplayedImage() ;
	  public Graphics2D getDisplayedImageGC() ;
	  
	  public void repaint() ;
	  public void reset() ;
	  public void addKeyListener(KeyListener listener) ;
	  public void removeKeyListener(KeyListener listener) ;
	  public void addMouseListener(MouseListener listener) ;
	  public void addMouseMotionListener(MouseMotionListener listener) ;
	  public void removeMouseListener(MouseListener listener);
	  public void removeMouseMotionListener(MouseMotionListener listener);
	  public void addPropertyChangeListener(PropertyChangeListener listener);
      public void addVetoableChangeListener(VetoableChangeListener listener);

      public void removePropertyChangeListener(PropertyChangeListener listener);
      public void removeVetoableChangeListener(VetoableChangeListener listener);
      public void setCursor(Cursor handCursor);
	  public void draw(Shape shape);
}
