/*
 * Swing component that draws into an off-screen RGB image and copies that image onto the screen
 * whenever it paints. Callers draw through draw() or straight onto the context returned by
 * getDisplayedImageGC(). paintComponent creates the image on first paint and recreates it whenever
 * the size changes, which discards what was drawn. Most setters only record a value in a field,
 * but the three stroke setters also install a rebuilt BasicStroke on the off-screen context that
 * paintComponent or reset() creates.
 */
package com.bridadex.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * 
 * The GraphicsCanvas2D is a class for a canvas that allows manipulation of the attributes of its off-screen Java2D Graphics2D context.
 * It implements a GraphicsDisplay interface.
 */
public class GraphicsCanvas2D extends JComponent implements GraphicsDisplay
{
  protected BufferedImage offScrImage;
  protected Graphics2D offScrGc;
  
  protected Shape clipShape;
  /**
   * Size the current off-screen image was made for; both start at 0, which forces the image to be
   * created on the first paint.
   */
  protected int width = 0;
  protected int height = 0;
  
  protected Color drawingColor = Color.green; 
  protected Color fillColor = Color.blue;
  protected Color textColor = Color.green;
  protected Paint paint = null;
  protected Shape clip = null ;
  protected AffineTransform xform = null;
  protected Stroke basicStroke = null;
  protected RenderingHints renderingHints = null;
  protected Composite composite = null;
  protected Font font = null;	
  
  /**
   * Together with capStyle and joinStyle, this is rebuilt into a new BasicStroke whenever any one
   * of the three stroke setters runs.
   */
  protected float strokeWidth = 1.0f;
  protected int capStyle = BasicStroke.CAP_BUTT;
  protected int joinStyle = BasicStroke.JOIN_MITER;
  protected int fontStyle ;
  protected int fontSize = 10;
  protected int fontType = 5;
  
  /**
   * Font family names read once when the class loads; fontType is an index into this array, and
   * ParamsSelectionPanel builds its font choices from the same call, pairing each name with its
   * position.
   */
  static String[] allfonts =
	       GraphicsEnvironment.getLocalGraphicsEnvironment()
	       .getAvailableFontFamilyNames();
  
  /**
   * Rebuilds the font from the family at this index with the current style and size, then records
   * it through setFont.
   */
  public void setFontType(int fontType) 
  { this.fontType = fontType;
	  Font currentFont = new Font(allfonts[fontType],fontStyle, fontSize);
	  setFont( currentFont);
  }   
  public int getFontType() 
  { return fontType; }  
  public synchronized void setFontSize(int fontSize) 
  { this.fontSize = fontSize;
     Font currentFont = new Font(allfonts[fontType],fontStyle, this.fontSize);
     setFont( currentFont);
   }
  public int getFontSize() 
  { return fontSize;  }   
  public synchronized void setFontStyle(int fontStyle)
  {   this.fontStyle = fontStyle;
	  Font currentFont = new Font(allfonts[fontType],this.fontStyle, fontSize);
       setFont( currentFont);
  }
  
  public int getFontStyle(){  return  fontStyle; }
  /**
   * Overrides JComponent.setFont and only stores the value; the font-type, size and style setters
   * all end here.
   */
  public synchronized void setFont(Font font)
  { this.font = font; }
  public Font getFont(){  return  font; }
  
  public synchronized void setDrawingColor(Color drawingColor) 
  { this.drawingColor = drawingColor; }   
  public Color getDrawingColor() 
  { return drawingColor; }
  
  public synchronized void setFillColor(Color fillColor) 
  { this.fillColor = fillColor; }   
  public Color getFillColor() 
  { return fillColor; }
  
  public synchronized void setTextColor(Color textColor) 
  { this.textColor = textColor; }   
  public Color getTextColor() 
  { return textColor; }
  
  public synchronized void setComposite(Composite composite)
  { this.composite = composite; }
  public Composite getComposite()
  { return composite; }
  
  public synchronized void setPaint(Paint paint)
  { this.paint = paint; }
  public Paint getPaint()
  { return paint; }
  
  public synchronized void setTransform(AffineTransform xform)
  { this.xform = xform; }
  public AffineTransform getTransform()
  { return xform; }
  
  /**
   * Rebuilds the stroke from the new cap and the stored width and join, and installs it on the
   * off-screen context at once so the next draw uses it; before the first paint there is no context,
   * and createOffScreenImage installs the stored stroke.
   */
  public synchronized void setCapStyle(int capStyle)
  { this.capStyle = capStyle;
   	basicStroke = new BasicStroke( strokeWidth, this.capStyle, joinStyle);
  	if (offScrGc != null) offScrGc.setStroke(basicStroke) ;
  }
  public int getCapStyle()
  { return capStyle; }
  
  public synchronized void setStrokeWidth(int index)
  { // index selects widths 0.5, 1.0, 1.5, ...
	// Index 0 gives 0.5, index 3 gives 2.0 and index 14 gives 7.5, matching the labels
	// ParamsSelectionPanel offers.
	strokeWidth = 0.5f + index*0.5f;		
	basicStroke = new BasicStroke(strokeWidth,capStyle,joinStyle);
	if (offScrGc != null) offScrGc.setStroke(basicStroke) ;
  }
  /**
   * Returns the width cast to int, so a width of 1.5 reads back as 1.
   */
  public int getStrokeWidth()
  { return (int)strokeWidth; }
  
  public synchronized void setJoinStyle(int joinStyle)
  { this.joinStyle = joinStyle;
    basicStroke = new BasicStroke( strokeWidth,capStyle, this.joinStyle);
  	if (offScrGc != null) offScrGc.setStroke(basicStroke) ;
  }
  public int getJoinStyle()
  { return joinStyle; }
  
  /**
   * Only records the stroke; it reaches the off-screen context the next time createOffScreenImage
   * runs, and any stroke-attribute setter replaces it with a rebuilt BasicStroke.
   */
  public synchronized void setStroke(Stroke basicStroke)
  { this.basicStroke = basicStroke; }
  public Stroke getStroke()
  { return basicStroke; }
  
  public synchronized void setRenderingHints(RenderingHints renderingHints)
  { this.renderingHints = renderingHints; }
  public RenderingHints getRenderingHints()
  { return renderingHints; }
  /**
   * Outlines the shape into the off-screen image with that context's current colour and stroke,
   * then schedules a repaint that copies the image to the screen; before the first paint there is
   * no context, so the shape is skipped but the repaint still happens.
   */
  public void draw(Shape shape)
  {
         if (offScrGc != null) {
          	offScrGc.draw(shape);
          }
         repaint() ;
  }
  
  public synchronized void setClip(Shape clipShape)
  { this.clipShape = clipShape; }
  public Shape getClip()
  { return clipShape; }
  
  public BufferedImage getDisplayedImage()
  {
	  return offScrImage;
  }
  public Graphics2D getDisplayedImageGC()
  {
	  return offScrGc;
  }
  /**
   * A new TYPE_INT_RGB image starts all black, and the fresh context receives the stored drawing
   * colour and any stored stroke; colour changes made afterwards reach the context only when the
   * image is next recreated.
   */
  public void createOffScreenImage(int width, int height)
  {
		this.offScrImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		this.offScrGc = this.offScrImage.createGraphics();
		offScrGc.setColor(drawingColor);
		if (basicStroke != null) offScrGc.setStroke(basicStroke);
  }
  
  /**
   * The bounds are compared with the size last recorded, so the image is recreated only on the
   * first paint or after a resize; for example, growing from 300x200 to 400x200 recreates it and
   * clears the drawing.
   */
  public void paintComponent(Graphics g)
  {
	 super.paintComponent(g); 	  
	  Graphics2D g2d = (Graphics2D)g;
	  
	  Rectangle r = getBounds();
	  if ((width <= 0) || (height <= 0)
	      || (width != r.width) || (height != r.height)) {
		  // recreate the off-screen image when the component size changes
		  createOffScreenImage(r.width,r.height);
		  width = r.width;
		  height = r.height;
	  }
	  g2d.drawImage(offScrImage, 0, 0, r.width, r.height, this);
	  
  }

/**
 * Clears the drawing by recreating the image at the current size, and records that size so the
 * next paint does not recreate it again before repainting.
 */
public void reset() 
{
    Rectangle r = getBounds();
    
    createOffScreenImage(r.width,r.height);
	width = r.width;
	height = r.height;
    repaint(); 
}

}
