package mud.common.objects;

import mud.common.Constants;

/**
 * Timed half-second step in one grid direction that yields a pixel offset running from one tile
 * back to zero.
 */
public class WalkActivity implements Activity
{
  private static final int DURATION = 500;
  
  private long startTime;
  
  private int dirX;
  private int dirY;
  
  public WalkActivity(int dirX, int dirY)
  {
    startTime = System.currentTimeMillis();
    
    this.dirX = dirX;
    this.dirY = dirY;
  }
  
  public boolean isFinished()
  {
    if(getTimeTaken() >= DURATION)
    {
      return true;
    }
    
    return false;
  }
  
  protected int getTimeTaken()
  {
    // Clamped at DURATION, so the offsets stay at zero once the walk is over.
    return (int)Math.min(DURATION, System.currentTimeMillis() - startTime);
  }
  
  // pixel offset that shrinks from one tile to zero over the walk's duration
  public int getDx()
  {
    // Multiplying before dividing keeps integer precision: with dirX = 1 at 250 ms, the offset is
    // -TILE_SIZE + TILE_SIZE*250/500, which is half a tile back.
    return (-Constants.TILE_SIZE * dirX)
            + (Constants.TILE_SIZE * dirX * getTimeTaken()/DURATION);
  }
  
  public int getDy()
  {
    return (-Constants.TILE_SIZE * dirY)
            + (Constants.TILE_SIZE * dirY * getTimeTaken()/DURATION);
  }
}
