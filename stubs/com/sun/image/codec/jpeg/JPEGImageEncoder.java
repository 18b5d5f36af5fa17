/*
 * Stand-in for the JPEG encoder type of an image codec API that current JDKs no longer hold and
 * no registry serves. Only the member PieChart.saveAsJPEG calls is here.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder
{
  /** Writes the image as a JPEG to the stream the encoder was created on. */
  public void encode(BufferedImage image) throws IOException;
}
