package mud.common.objects;

/**
 * An Activity describes for how long an actor should perform an action (e.g.
 * walk) before he has finished it.
 */
public interface Activity
{
  /**
   * Return true if the activity is done, false otherwise.  A finished
   * activity is removed from its GameObject.
   */
  public boolean isFinished();
}
