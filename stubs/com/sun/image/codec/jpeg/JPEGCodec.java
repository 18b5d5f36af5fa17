/*
 * Stand-in for the JPEG codec factory of an image codec API that current JDKs no longer hold and
 * no registry serves. Only the member PieChart.saveAsJPEG calls is here; the encoding is handed on
 * to javax.imageio's JPEG writer.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGCodec
{
  public static JPEGImageEncoder createJPEGEncoder(final OutputStream out)
  {
    return new JPEGImageEncoder() {
      public void encode(BufferedImage image) throws IOException
      {
        if (!ImageIO.write(image, "jpg", out))
          throw new IOException("no JPEG writer for this image");
      }
    };
  }
}
