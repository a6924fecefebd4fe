/*
 * Synchronized map from file name to image; getImage returns null for names never stored, and
 * dispose is an empty hook for subclasses.
 */
package mud.common.image;

import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Map;

public class ImageCache
{
  /**
   * Hashtable rejects null keys and values, so setImage with either throws NullPointerException.
   */
  protected Map<String, BufferedImage> images = new Hashtable<>();

  public void dispose()
  { // do nothing by default
  }

  public synchronized BufferedImage getImage(String filename)
  {
    return images.get(filename);
  }

  public synchronized void setImage(String filename, BufferedImage image)
  {
    images.put(filename, image);
  }
}
