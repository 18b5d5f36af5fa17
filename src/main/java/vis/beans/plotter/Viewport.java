/*
 * Abstract double-buffered Swing component that also acts as a BeanContext child. Subclasses
 * implement draw() to render into offScrImage through offScrGc. paintComponent copies that buffer
 * to the screen, and whenever the component's bounds differ from the stored width and height it
 * first rebuilds the buffers and calls draw() again. print renders the same output on one page,
 * and the two invoke methods ask the enclosing BeanContextServices for an image-saving service and
 * a printer job. Listener registration is routed to the bean context when one is set.
 */
package vis.beans.plotter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextServiceAvailableEvent;
import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.beans.beancontext.BeanContextServices;
import java.beans.beancontext.BeanContextServicesListener;
import java.io.Serializable;

import javax.swing.JComponent;

public abstract class Viewport extends JComponent implements Serializable
                ,BeanContextChild,
                BeanContextServicesListener {

  /**
   * Size the off-screen buffers were last built for; paintComponent compares it with getBounds to
   * detect a resize.
   */
  protected   int width;
  protected   int height;

  protected   double       xScaleFac = 1.0,
                  yScaleFac = 1.0;
  protected   double       xMagFac = 1.0,
                  yMagFac = 1.0;

  // transient because these don't need to be saved
  //
  protected transient BufferedImage offScrImage, destImage;
  /**
   * Transient fields are skipped by serialization, so these are null after deserialization until
   * createOffScrImage runs.
   */
  protected transient Graphics2D    offScrGc, destGc;
  protected transient Image         pixImage;

  private   int curWid, curHt;

  protected BeanContext plBeanContext;


  /**
   * The component is sized to match the stored size, so the first paint sees no change in size.
   * The buffers then exist only once createOffScrImage is called or the bounds change.
   */
  public Viewport (int width, int height) {
    this.width = width;  this.height = height;
    setSize (width, height);
  }

  /**
   * width and height stay at 0, so the first paint with non-empty bounds counts as a resize and
   * builds the buffers.
   */
  public Viewport () {
  }

  /**
   * Only records the size and does not rebuild the buffers; a later paint whose bounds differ from
   * these values triggers createOffScrImage.
   */
  public void setWidHt (int wid, int ht) {
    width  = wid;    height = ht;
  }

   public void createOffScrImage () {
     Rectangle r = getBounds ();
     // A zero-sized component gets no buffers and width and height keep their old values, so the
     // next paint with real bounds tries again.
     if (r.width == 0 || r.height == 0) return;
    setWidHt (r.width, r.height);
    offScrImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    destImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    // Both images use TYPE_INT_RGB, with no alpha; a fresh graphics context is then created for
    // the new buffer and cleared.
    setOffScrGc();
  }

   public void setOffScrGc () {
     if (offScrImage == null) return;
     // The context of the previous buffer is disposed before being replaced, which releases its
     // resources.
     if (offScrGc != null) offScrGc.dispose();
     offScrGc = offScrImage.createGraphics();
     offScrGc.setColor (Color.cyan);
     Font font = new Font("Helvetica", Font.BOLD, 9);
     offScrGc.setFont (font);
     offScrGc.setColor (Color.black);
     // Clears the whole buffer to black, leaving black as the current colour and a 9-point bold
     // Helvetica font for later drawing.
     offScrGc.fillRect (0, 0, width, height);
    }

   /**
    * Requires offScrGc, which exists only after createOffScrImage has run with non-zero bounds;
    * otherwise this throws NullPointerException. The image is scaled to dim at ulhc in buffer
    * coordinates and appears on the next repaint.
    */
   public void imagePaint (Image image, Point ulhc, Dimension dim) {
     offScrGc.setColor (Color.black);
     offScrGc.drawImage (image, ulhc.x, ulhc.y, dim.width, dim.height, this);
     repaint();
   }

   public void paintComponent (Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    Rectangle r =   getBounds();
    int curWid = r.width, curHt = r.height;
    // For example, a component grown from 200x100 to 300x150 no longer matches the stored 200x100,
    // so the buffers are rebuilt at 300x150 and draw() refills them before the copy below.
    if ((width != curWid) || (height != curHt)) {//size has changed
      createOffScrImage ();// update size
      draw();
    }
    // The buffer is stretched to the current bounds; it is still null if the bounds have only ever
    // been zero.
    if (offScrImage != null)
      g2.drawImage (offScrImage, 0, 0,  curWid, curHt, this);
  } //paintComponent

   /**
    * Implementations draw the whole plot into offScrImage through offScrGc; both paintComponent
    * and print call this.
    */
   public abstract void draw();

  /** Prints the plot, drawn afresh, on one page. */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
     // Only page index 0 exists; returning NO_SUCH_PAGE tells the printing system there are no
     // further pages.
     if (pageIndex >= 1)
        return Printable.NO_SUCH_PAGE;

     Graphics2D g2 = (Graphics2D)g;
     // Moves the origin into the printable area so the page margins do not clip the plot. draw()
     // then refreshes the buffer, and paint copies it onto the printer graphics.
     g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
     draw();
     paint(g2);
     return Printable.PAGE_EXISTS;
  }

  // Child methods...
  public void serviceRevoked (BeanContextServiceRevokedEvent bcse) {
  }

  public void serviceAvailable (BeanContextServiceAvailableEvent bcse) {
  }

  // Child, BeanContextChild methods...
  public void setBeanContext (BeanContext bc)
                                  throws PropertyVetoException {
    // No veto is raised and no change event is fired; the context is only stored.
    plBeanContext = bc;
  }

  public BeanContext getBeanContext() {
    return plBeanContext;
  }

  /**
   * Invoke SaveAsJPEGService.Client's service method: getService().
   */
  public Object invokeSaveImageService () {
    // A context that is not a BeanContextServices throws ClassCastException here, outside the try.
    // A null context fails inside the try, so the method prints the error and returns null.
    BeanContextServices bcs = (BeanContextServices) plBeanContext;
    Object result = null;
    try {
      // The arguments follow BeanContextServices.getService: this as child and requestor, the
      // service class, offScrImage as the service selector, and this as the revocation listener. A
      // missing service class raises NoClassDefFoundError, which catch (Exception) does not trap.
      result = bcs.getService (
                               this, this, class$("com.bridadex.util.SaveAsJPEGService"),
                               offScrImage, this);
    } catch (Exception ee) {
      System.out.println ("getService exe " + ee);
    }
    return result;
  }

  /**
   * Invoke PrinterService.Client's service method: getService().
   */
  public Object invokePrinterService () {
    BeanContextServices bcs = (BeanContextServices) plBeanContext;
    Object result = null;
    try {
      // Same pattern, with the PrinterJob class as the service and this component as the selector.
      result = bcs.getService(this, this, class$("java.awt.print.PrinterJob"), this, this);
    } catch (Exception ee) {
      System.out.println ("getService exe " + ee);
    }
    return result;
  }

  /**
   * BeanContextChild independent implementation of
   * addPropertyChangeListener().
   */
  public void addPropertyChangeListener (String name, PropertyChangeListener pcl) {
    // Property listeners are registered with the bean context, when present, and also with the
    // component itself.
    if (plBeanContext != null)
      plBeanContext.addPropertyChangeListener (name, pcl);
    super.addPropertyChangeListener(name, pcl);
  }

  /**
   * BeanContextChild independent implementation of
   * removePropertyChangeListener().
   */
  public void removePropertyChangeListener (String name, PropertyChangeListener pcl) {
    if (plBeanContext != null)
      plBeanContext.removePropertyChangeListener (name, pcl);
    super.removePropertyChangeListener(name, pcl);
  }

  /**
   * BeanContextChild independent implementation of
   * addVetoableChangeListener().
   */
  public void addVetoableChangeListener (String name, VetoableChangeListener vcl) {
    // Unlike property listeners, vetoable listeners go to one place only: the context if one is
    // set, otherwise the component's list for all properties, where the name is ignored. Removal
    // must happen with the same context state as adding, or the listener stays registered.
    if (plBeanContext != null)
      plBeanContext.addVetoableChangeListener (name, vcl);
    else
      addVetoableChangeListener(vcl);
  }

  /**
   * BeanContextChild independent implementation of
   * removeVetoableChangeListener().
   */
    public void removeVetoableChangeListener (String name,  VetoableChangeListener vcl) {
    if (plBeanContext != null)
      plBeanContext.removeVetoableChangeListener (name,  vcl);
    else
      removeVetoableChangeListener(vcl);
  }


   /**
    * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
}
