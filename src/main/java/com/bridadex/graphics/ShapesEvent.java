/*
 * Carries a Shapes value and an int command from a source to ShapesEventListener receivers. The
 * constructor does not set the command, so it reads 0 until setCommand is called.
 */
package com.bridadex.graphics;

import com.bridadex.shapes.Shapes;

import java.io.Serializable;
import java.util.EventObject;

/**
 * A new Shapes event is sent to the Listener when a new
 * shape is added to the drawing.
 *
 */
public class ShapesEvent extends EventObject implements Serializable 
{
   protected Shapes shape;
   protected int command;
 
   public ShapesEvent(Object source, Shapes shapes) 
   {
	   super(source);
	   this.shape = shapes;
   }
 
   public Shapes getShapes()
   {
       return shape;
   }

   public void setCommand(int command)
   {
	  this.command = command;   
   }
   
   public int getCommand()
   {
	  return command;   
   }
 }
