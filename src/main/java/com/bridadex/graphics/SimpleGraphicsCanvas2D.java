/*
 * Reduced canvas using the same off-screen scheme as GraphicsCanvas2D but with no attribute
 * setters. draw() outlines shapes into an RGB image. paintComponent creates that image on the
 * first paint, recreates it on any size change (which clears the drawing), and copies it to the
 * screen.
 */
package com.bridadex.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class SimpleGraphicsCanvas2D  extends JComponent
{
  protected BufferedImage offScrImage;
  protected Graphics2D offScrGc;
  protected int width = 0;
  protected int height = 0;
  protected Color drawingColor = Color.green; 
  
  public void draw(Shape shape) 
  {
         if (offScrGc != null) {
          	offScrGc.draw(shape);
          }
         repaint() ;
  }
  
  public BufferedImage getDisplayedImage()
  {
	  return offScrImage;
  }
  public Graphics2D getDisplayedImageGC()
  {
	  return offScrGc;
  }
  public void createOffScreenImage(int width, int height)
  {
	this.offScrImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	this.offScrGc = this.offScrImage.createGraphics();
	// No method of this class changes drawingColor, so shapes come out green unless a caller sets
	// a colour on the context from getDisplayedImageGC.
	offScrGc.setColor(drawingColor);
  }
	  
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

}
