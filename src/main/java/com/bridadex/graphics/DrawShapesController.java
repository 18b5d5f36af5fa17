/*
 * Draws shapes on a GraphicsDisplay with the mouse and keyboard. With command 0, press, drag and
 * release draws the selected shape type (ShapeSelectionPanel's codes) from the press point to the
 * release point; for text, a click sets the place and typed characters are drawn there until
 * Enter. Each shape goes into the display's off-screen image with the display's current
 * attributes, and every finished shape is sent as a ShapesEvent to the registered listeners.
 */
package com.bridadex.graphics;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

import com.bridadex.shapes.Shapes;

public class DrawShapesController implements MouseListener, MouseMotionListener, KeyListener
{
  /**
   * Shape codes matched in mouseReleased. TEXT is handled by mousePressed and keyTyped instead,
   * and any other value, including the initial 0, draws nothing.
   */
  public static final int BOX = 1;
  public static final int ELLIPSE = 2;
  public static final int LINE = 3;
  public static final int ARROW = 4;
  public static final int TEXT = 6;
  public static final int CURVE = 7;
  /** Length of the arrow head's sides, in pixels. */
  static final double ARROW_HEAD = 10.0;

  protected GraphicsDisplay display;
  protected int shapeType = 0;
  /**
   * Input is acted on only while command is 0. The value at firing time is also copied into each
   * ShapesEvent.
   */
  protected int command = 0;
  /**
   * Press point of the shape in progress, or null. It is cleared after a shape is drawn, so a
   * release with no new press draws nothing.
   */
  protected Point start;
  protected GeneralPath curve;
  protected Point textPlace;
  /**
   * The characters typed so far at textPlace. It is null outside text entry, which makes keyTyped
   * ignore keys.
   */
  protected StringBuffer text;
  private transient Vector shapesListeners = new Vector();

  public DrawShapesController(GraphicsDisplay display)
  {
	  this.display = display;
	  display.addMouseListener(this);
	  display.addMouseMotionListener(this);
	  display.addKeyListener(this);
  }

  public void setShapeType(int shapeType)
  { this.shapeType = shapeType; }
  public void setCommand(int command)
  { this.command = command; }

  public void addShapesEventListener(ShapesEventListener l)
  { shapesListeners.addElement(l); }
  public void removeShapesEventListener(ShapesEventListener l)
  { shapesListeners.removeElement(l); }

  public void mousePressed(MouseEvent e)
  {
	  if (command != 0) return;
	  start = e.getPoint();
	  if (shapeType == CURVE) {
		  curve = new GeneralPath();
		  curve.moveTo(start.x, start.y);
	  }
	  else if (shapeType == TEXT) {
		  textPlace = start;
		  text = new StringBuffer();
		  // Key events go to the focused component, so the display must take focus for keyTyped to
		  // receive the text.
		  if (display instanceof Component)
			  ((Component) display).requestFocusInWindow();
	  }
  }

  public void mouseDragged(MouseEvent e)
  {
	  if (command == 0 && shapeType == CURVE && curve != null)
		  curve.lineTo(e.getX(), e.getY());
  }

  public void mouseReleased(MouseEvent e)
  {
	  if (command != 0 || start == null) return;
	  Point end = e.getPoint();
	  // Box and ellipse use the normalised bounding box, so any drag direction works. A press at
	  // (50,80) and a release at (20,30) give x 20, y 30, width 30, height 50. Lines and arrows
	  // keep the raw points and so their direction.
	  double x = Math.min(start.x, end.x), y = Math.min(start.y, end.y);
	  double w = Math.abs(end.x - start.x), h = Math.abs(end.y - start.y);
	  Shape shape = null;
	  switch (shapeType) {
	  case BOX:
		  shape = new Rectangle2D.Double(x, y, w, h);
		  break;
	  case ELLIPSE:
		  shape = new Ellipse2D.Double(x, y, w, h);
		  break;
	  case LINE:
		  shape = new Line2D.Double(start, end);
		  break;
	  case ARROW:
		  shape = createArrow(start, end);
		  break;
	  case CURVE:
		  // The path object itself goes into the event. The next press replaces the field with a
		  // new path rather than changing this one.
		  curve.lineTo(end.x, end.y);
		  shape = curve;
		  break;
	  default:
		  return;
	  }
	  Graphics2D gc = getGC();
	  // Only closed shapes are filled. The fill comes first so the outline in the drawing colour
	  // stays on top.
	  if (shapeType == BOX || shapeType == ELLIPSE) {
		  gc.setColor(display.getFillColor());
		  gc.fill(shape);
	  }
	  gc.setColor(display.getDrawingColor());
	  gc.draw(shape);
	  display.repaint();
	  start = null;
	  fireShapesEvent(new Shapes(shapeType, shape, null));
  }

  /**
   * A line from start to end with a head of two short sides at the end.
   */
  protected Shape createArrow(Point start, Point end)
  {
	  GeneralPath arrow = new GeneralPath(new Line2D.Double(start, end));
	  // Each head side points back along the line, turned 30 degrees either way. For start (0,0)
	  // and end (100,0) the angle is 0, a is 150 and then 210 degrees, and the sides end near
	  // (91.3,5) and (91.3,-5).
	  double angle = Math.atan2(end.y - start.y, end.x - start.x);
	  for (int side = -1; side <= 1; side += 2) {
		  double a = angle + Math.PI + side * Math.PI / 6;
		  arrow.moveTo(end.x, end.y);
		  arrow.lineTo(end.x + ARROW_HEAD * Math.cos(a), end.y + ARROW_HEAD * Math.sin(a));
	  }
	  return arrow;
  }

  public void keyTyped(KeyEvent e)
  {
	  if (command != 0 || shapeType != TEXT || text == null) return;
	  Graphics2D gc = getGC();
	  gc.setColor(display.getTextColor());
	  char c = e.getKeyChar();
	  // Enter ends the text. Its string bounds are relative to the baseline, with a negative getY,
	  // so they are moved to textPlace to give the text's box in display coordinates.
	  if (c == '\n') {
		  Rectangle2D bounds = gc.getFontMetrics().getStringBounds(text.toString(), gc);
		  bounds.setRect(textPlace.x, textPlace.y + bounds.getY(), bounds.getWidth(), bounds.getHeight());
		  String done = text.toString();
		  text = null;
		  fireShapesEvent(new Shapes(TEXT, bounds, done));
		  return;
	  }
	  // Each character is drawn alone after the width of the text typed so far, so the string
	  // never needs redrawing.
	  gc.drawString(String.valueOf(c), textPlace.x + gc.getFontMetrics().stringWidth(text.toString()), textPlace.y);
	  text.append(c);
	  display.repaint();
  }

  /**
   * The display's off-screen context with the display's stroke and font on it.
   */
  protected Graphics2D getGC()
  {
	  Graphics2D gc = display.getDisplayedImageGC();
	  // Stroke and font are set on every call, so changes made on the display since the last shape
	  // take effect.
	  if (display.getStroke() != null) gc.setStroke(display.getStroke());
	  if (display.getFont() != null) gc.setFont(display.getFont());
	  return gc;
  }

  protected void fireShapesEvent(Shapes shape)
  {
	  ShapesEvent event = new ShapesEvent(this, shape);
	  event.setCommand(command);
	  // Looping over a copy lets a listener add or remove listeners during shapeDrawn without
	  // disturbing this loop.
	  Vector targets = (Vector) shapesListeners.clone();
	  for (int i = 0; i < targets.size(); i++)
		  ((ShapesEventListener) targets.elementAt(i)).shapeDrawn(event);
  }

  public void mouseClicked(MouseEvent e) {}
  public void mouseEntered(MouseEvent e) {}
  public void mouseExited(MouseEvent e) {}
  public void mouseMoved(MouseEvent e) {}
  public void keyPressed(KeyEvent e) {}
  public void keyReleased(KeyEvent e) {}

  /**
   * Demo: a canvas driven by this controller, a menu of shape types and a panel of drawing
   * parameters. Closing the window exits the JVM.
   */
  public static void main(String args[])
  {
	  GraphicsCanvas2D canvas = new GraphicsCanvas2D();
	  canvas.setPreferredSize(new Dimension(500, 400));
	  DrawShapesController controller = new DrawShapesController(canvas);
	  JMenuBar menuBar = new JMenuBar();
	  menuBar.add(new ShapeSelectionPanel(controller).createShapeTypesMenu());
	  JFrame frame = new JFrame();
	  frame.addWindowListener(new WindowAdapter() {
		  public void windowClosing(WindowEvent e)
		  {
			  System.exit(0);
		  }
	  });
	  frame.setJMenuBar(menuBar);
	  frame.getContentPane().add(canvas, BorderLayout.CENTER);
	  frame.getContentPane().add(new ParamsSelectionPanel(canvas), BorderLayout.SOUTH);
	  frame.pack();
	  frame.setTitle("Draw Shapes");
	  frame.show();
  }
}
