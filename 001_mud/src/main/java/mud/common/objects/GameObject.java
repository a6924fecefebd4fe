/*
 * Base for anything placed on a room's tile grid. It keeps its room, its (x, y) position and that
 * tile's occupant list in step: setRoom and setPos each take the object off its current tile
 * before adding it to the new one. It also holds image, name, facing and an optional Activity that
 * is dropped once read as finished. Subclasses hook into tile actions and extend toXml2, whose
 * children RoomLoader.parseGameObject reads back.
 */
package mud.common.objects;

import java.util.Collection;

import mud.common.Direction;
import mud.common.image.ImageRect;
import mud.common.room.GameTile;
import mud.common.room.IdObject;
import mud.common.room.Room;
import mud.common.room.TileAction;
import mud.common.xml.XmlElement;

public class GameObject extends IdObject
{
  private Room room;
  private ImageRect image;
  private String name;
  private Direction direction;

  private int x;
  private int y;

  private Activity activity;

  public GameObject(int id, ImageRect image)
  {
    super(id);

    this.image = image;
    this.name = "unnamed";
    // Objects face south until setDirection changes it.
    direction = Direction.SOUTH;
  }

  public void dispose()
  {
    // Requires a room; for an object without one this throws NullPointerException.
    room.removeObject(this);
  }

  /**
   * Get the TileActions associated with this object.
   * @param c A Collection that is extended by items corresponding to the local
   * TileActions.
   */
  public void contributeTileActions(Collection<TileAction> c)
  {
  }

  /**
   * Execute the given action on behalf of the given creature.
   */
  public void executeTileAction(Creature user, int actionId)
  {
  }

  public ImageRect getImage()
  {
    return image;
  }

  public Room getRoom()
  {
    return room;
  }

  public GameTile getTile()
  {
    // Null when the object has no room.
    return room != null ? room.getTile(x, y) : null;
  }
  
  public Activity getActivity()
  {
    // A finished activity is dropped on read, so callers see null rather than a stale one.
    if(activity != null && activity.isFinished()) activity = null;
    return activity; 
  }

  public Direction getDirection()
  {
    return direction;
  }

  public int getX()
  {
    return x;
  }

  public int getY()
  {
    return y;
  }

  public String getName()
  {
    return name;
  }

  public void setRoom(Room r)
  {
    // Leaves the old room's tile at the current coordinates before switching; otherwise that tile
    // would keep listing the object.
    if(room != null)
      room.getTile(x, y).removeOccupant(this);

    room = r;

    // Passing null only detaches the object, and its coordinates are kept.
    if(room != null)
      room.getTile(x, y).addOccupant(this);
  }

  public void setDirection(Direction d)
  {
    if(d == null)
    {
      throw new IllegalArgumentException("null values not allowed");
    }

    direction = d;
  }

  public void setPos(int targetX, int targetY)
  {
    // Returning early on an unchanged position avoids removing and re-adding the object on the
    // same tile.
    if(x == targetX && y == targetY)
    {
      return;
    }

    // Example: moving from (2, 3) to (2, 4) removes the object from tile (2, 3) and adds it to
    // tile (2, 4); without a room only the fields change.
    if(room != null)
    {
      room.getTile(x, y).removeOccupant(this);
    }

    this.x = targetX;
    this.y = targetY;

    if(room != null)
    {
      room.getTile(this.x, this.y).addOccupant(this);
    }
  }
  
  public void setActivity(Activity a)
  {
    activity = a;
  }

  protected void setName(String n)
  {
    name = n;
  }

  protected String getXmlTagName()
  {
    return "gameObject";
  }

  public final XmlElement toXml()
  {
    XmlElement objectE = new XmlElement(getXmlTagName());
    
    toXml2(objectE);

    return objectE;
  }
  
  protected void toXml2(XmlElement objectE)
  {
    // RoomLoader reads these back by child name; the image text comes from ImageRect.toString and
    // is parsed with ImageRect.fromString.
    objectE.addAttribute("id", getId());
    
    objectE.addChild("image", image.toString());
    objectE.addChild("direction", direction.asInt());
    objectE.addChild("x", x);
    objectE.addChild("y", y);
    objectE.addChild("name", name);
  }
}
