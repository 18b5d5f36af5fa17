/*
 * Drives the shape-drawing controller through its own Swing widgets and checks the result pixel by
 * pixel. setUp joins a 300 by 200 canvas, the attribute panel's combo boxes and the shape-type
 * menu, and records each ShapesEvent the controller reports. The helpers click a menu item, pick a
 * combo entry by index, and send synthetic mouse and key events to the canvas. The tests then read
 * the canvas's displayed image to check colours, and the recorded events to check shape types,
 * commands, bounds and text. Both vectors are filled per test, so every test starts from an empty
 * events list.
 */
package com.bridadex.graphics;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JMenu;

import org.junit.Before;
import org.junit.Test;

public class DrawShapesControllerTest
{
  GraphicsCanvas2D canvas;
  DrawShapesController controller;
  JMenu shapesMenu;
  /**
   * Combo boxes in depth-first component order; the index given to choose depends on that order.
   */
  Vector choices = new Vector();
  Vector events = new Vector();

  /** The canvas, panel and menu joined as DrawShapesController.main joins them. */
  @Before
  public void setUp()
  {
	  canvas = new GraphicsCanvas2D();
	  canvas.setSize(300, 200);
	  // The tests take black to mean nothing drawn there, and canvasesDrawAShapeAndClear shows
	  // that reset leaves black.
	  canvas.reset();
	  controller = new DrawShapesController(canvas);
	  collectChoices(new ParamsSelectionPanel(canvas));
	  shapesMenu = new ShapeSelectionPanel(controller).createShapeTypesMenu();
	  controller.addShapesEventListener(new ShapesEventListener() {
		  public void shapeDrawn(ShapesEvent event) { events.add(event); }
	  });
  }

  /** Drawing colour, fill colour, stroke width, cap, join, text colour, font, size, style. */
  void collectChoices(Container c)
  {
	  // Descends into nested containers but stops at a combo box, so the box's own children are
	  // never scanned.
	  for (int i = 0; i < c.getComponentCount(); i++) {
		  Component child = c.getComponent(i);
		  if (child instanceof JComboBox) choices.add(child);
		  else if (child instanceof Container) collectChoices((Container) child);
	  }
  }

  void choose(int choice, String label)
  {
	  ((JComboBox) choices.get(choice)).setSelectedItem(label);
  }

  /**
   * doClick fires the item's action listeners as a user's click would; every item whose text
   * matches is clicked.
   */
  void pick(String item)
  {
	  for (int i = 0; i < shapesMenu.getItemCount(); i++)
		  if (shapesMenu.getItem(i).getText().equals(item))
			  shapesMenu.getItem(i).doClick();
  }

  void mouse(int id, int x, int y)
  {
	  // Click count 1 and no modifiers; dispatchEvent delivers the event at once to the canvas's
	  // mouse listeners, so no event queue needs to run.
	  canvas.dispatchEvent(new MouseEvent(canvas, id, 0, 0, x, y, 1, false));
  }

  /**
   * The release point is (x2, y2) and the drag point (mx, my) comes between. For example, drag(60,
   * 50, 10, 10, 30, 30) presses at 60,50, drags through 30,30 and releases at 10,10.
   */
  void drag(int x1, int y1, int x2, int y2, int mx, int my)
  {
	  mouse(MouseEvent.MOUSE_PRESSED, x1, y1);
	  mouse(MouseEvent.MOUSE_DRAGGED, mx, my);
	  mouse(MouseEvent.MOUSE_RELEASED, x2, y2);
  }

  void type(String text)
  {
	  // Calls the canvas's first key listener directly, so keyboard focus is not needed.
	  for (int i = 0; i < text.length(); i++)
		  canvas.getKeyListeners()[0].keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0, 0,
		                                        KeyEvent.VK_UNDEFINED, text.charAt(i)));
  }

  Color at(int x, int y)
  {
	  // Color(int) ignores the alpha byte, so the result is opaque and compares equal to constants
	  // such as Color.yellow.
	  return new Color(canvas.getDisplayedImage().getRGB(x, y));
  }

  int count(Color color, Rectangle r)
  {
	  // r must lie inside the image, or getRGB throws.
	  BufferedImage image = canvas.getDisplayedImage();
	  int n = 0;
	  for (int x = r.x; x < r.x + r.width; x++)
		  for (int y = r.y; y < r.y + r.height; y++)
			  if (image.getRGB(x, y) == color.getRGB()) n++;
	  return n;
  }

  ShapesEvent lastEvent()
  {
	  return (ShapesEvent) events.lastElement();
  }

  @Test
  public void eachShapeOfTheMenuIsDrawnAndReported()
  {
	  // Index 0 is the drawing colour (red) and index 1 the fill colour (yellow): the box is
	  // yellow inside, red on its edge at x = 10 and black just beyond it.
	  choose(0, "red");
	  choose(1, "yellow");
	  pick("Box");
	  drag(60, 50, 10, 10, 30, 30);
	  assertEquals(Color.yellow, at(35, 30));
	  assertEquals(Color.red, at(10, 30));
	  assertEquals(Color.black, at(62, 30));
	  assertEquals(DrawShapesController.BOX, lastEvent().getShapes().getShapeType());
	  assertEquals(0, lastEvent().getCommand());
	  // The drag ran from bottom right to top left, yet the bounds come out as x 10, y 10, width
	  // 60 - 10 = 50 and height 50 - 10 = 40.
	  assertEquals(new Rectangle(10, 10, 50, 40), lastEvent().getShapes().getShape().getBounds());

	  pick("Ellipse");
	  drag(100, 10, 160, 50, 120, 20);
	  assertEquals(Color.yellow, at(130, 30));
	  assertEquals(Color.black, at(102, 12));

	  pick("Line");
	  drag(10, 100, 90, 100, 50, 150);
	  assertEquals(Color.red, at(50, 100));

	  pick("Arrow");
	  drag(110, 100, 190, 100, 150, 150);
	  assertEquals(Color.red, at(150, 100));
	  // Red appears near the end point (x 180 to 188) above the line, but not at the same place
	  // near the start, so only the end gets a head.
	  assertTrue(count(Color.red, new Rectangle(180, 90, 9, 8)) > 0);
	  assertEquals(0, count(Color.red, new Rectangle(112, 90, 9, 8)));

	  pick("Curve");
	  drag(210, 100, 290, 100, 250, 150);
	  // The curve bends toward the dragged point 250,150, so red lies below the straight chord and
	  // the chord's midpoint stays black.
	  assertEquals(Color.red, at(230, 125));
	  assertEquals(Color.black, at(250, 100));

	  pick("Text");
	  choose(5, "cyan");
	  mouse(MouseEvent.MOUSE_PRESSED, 20, 180);
	  mouse(MouseEvent.MOUSE_RELEASED, 20, 180);
	  type("Hi");
	  // The typed text shows before any event; only the newline reports the text shape, adding
	  // exactly one event.
	  assertTrue(count(Color.cyan, new Rectangle(20, 165, 40, 16)) > 0);
	  int reported = events.size();
	  type("\n");
	  assertEquals(reported + 1, events.size());
	  assertEquals("Hi", lastEvent().getShapes().getText());
	  int[] types = new int[events.size()];
	  for (int i = 0; i < types.length; i++)
		  types[i] = ((ShapesEvent) events.get(i)).getShapes().getShapeType();
	  // Events arrive in drawing order: box, ellipse, line, arrow, curve, text, with the type
	  // numbers shown.
	  assertArrayEquals(new int[] {1, 2, 3, 4, 7, 6}, types);
  }

  @Test
  public void attributeChoicesReachTheDisplayAndTheNextShapes()
  {
	  // Indices 2, 3, 7 and 8 are stroke width, cap, font size and style; the width chosen as 7.5
	  // reads back as 7.
	  choose(2, "7.5");
	  choose(3, "CAP_ROUND");
	  choose(7, "24");
	  choose(8, "BOLD");
	  assertEquals(7, canvas.getStrokeWidth());
	  assertEquals(java.awt.BasicStroke.CAP_ROUND, canvas.getCapStyle());
	  assertEquals(24, canvas.getFont().getSize());
	  assertTrue(canvas.getFont().isBold());
	  pick("Line");
	  drag(20, 50, 200, 50, 100, 50);
	  // With width 7, the pixel 3 above the line is covered, and so is the pixel 3 left of the
	  // start because of the round cap.
	  assertEquals(canvas.getDrawingColor(), at(100, 47));
	  assertEquals(canvas.getDrawingColor(), at(17, 50));
	  pick("Text");
	  mouse(MouseEvent.MOUSE_PRESSED, 20, 150);
	  type("W\n");
	  // A text shape is at least as tall as the chosen font size 24.
	  assertTrue(lastEvent().getShapes().getShape().getBounds().height >= 24);
  }

  @Test
  public void canvasesDrawAShapeAndClear()
  {
	  Rectangle box = new Rectangle(10, 10, 30, 20);
	  canvas.draw(box);
	  // x = 10 is the left edge of the box, drawn green.
	  assertEquals(Color.green, at(10, 20));
	  canvas.reset();
	  assertEquals(Color.black, at(10, 20));

	  SimpleGraphicsCanvas2D simple = new SimpleGraphicsCanvas2D();
	  // The simple canvas gets its 50 by 50 image here, before anything is drawn on it.
	  simple.createOffScreenImage(50, 50);
	  simple.draw(box);
	  assertEquals(Color.green.getRGB(), simple.getDisplayedImage().getRGB(10, 20));

	  // a stroke chosen before the first paint reaches the context that paint makes
	  GraphicsCanvas2D fresh = new GraphicsCanvas2D();
	  fresh.setStrokeWidth(3);
	  fresh.createOffScreenImage(50, 50);
	  assertEquals(2.0f, ((java.awt.BasicStroke) fresh.getDisplayedImageGC().getStroke()).getLineWidth(), 0);
  }
}
