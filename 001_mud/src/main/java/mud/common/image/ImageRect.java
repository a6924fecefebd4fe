package mud.common.image;

import java.awt.image.BufferedImage;

/**
 * A rectangle of a sprite sheet image file. Its string form, "filename,x,y,w,h", is what rooms and
 * objects store in their image elements.
 */
public class ImageRect
{
  private String filename;
  private int x;
  private int y;
  private int w;
  private int h;

  public ImageRect(String filename, int x, int y, int w, int h)
  {
    this.filename = filename;
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
  }

  /**
   * Inverse of toString.
   */
  public static ImageRect fromString(String s)
  {
    String[] parts = s.trim().split(",");

    return new ImageRect(parts[0],
                         Integer.parseInt(parts[1]),
                         Integer.parseInt(parts[2]),
                         Integer.parseInt(parts[3]),
                         Integer.parseInt(parts[4]));
  }

  /**
   * The whole sheet from the cache, or null while the cache does not hold it.
   */
  public BufferedImage getImage(ImageCache cache)
  {
    return cache.getImage(filename);
  }

  public String getFilename()
  {
    return filename;
  }

  public int getX()
  {
    return x;
  }

  public int getY()
  {
    return y;
  }

  public int getW()
  {
    return w;
  }

  public int getH()
  {
    return h;
  }

  public String toString()
  {
    return filename + "," + x + "," + y + "," + w + "," + h;
  }
}
