package com.bridadex.graphics;

import java.util.EventListener;

/**
 * An interface for classes that want to be notified
 * when a new shape is added to the drawing.
 *
 */
public interface ShapesEventListener extends EventListener {
    /**
     * Indicates that a shape has been drawn to the drawing.
     *
     * @param event the event indicating that a shape has been drawn
     */
    public void shapeDrawn(ShapesEvent event);
}
