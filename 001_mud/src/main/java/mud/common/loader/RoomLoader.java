/*
 * Rebuilds rooms, game objects and items from the XML their toXml methods write. Each public load
 * method parses the string, hands the document's first element child to a parse method and wraps
 * any failure in an IOException. parseRoom reads the tiles, each tile reads its occupants, each
 * object its inventory and each inventory its items. Only after the whole grid exists is the Room
 * built and linked back into every occupant.
 */
package mud.common.loader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

import mud.common.Direction;
import mud.common.image.ImageRect;
import mud.common.items.Armor;
import mud.common.items.Item;
import mud.common.items.UsableItem;
import mud.common.items.Weapon;
import mud.common.objects.Creature;
import mud.common.objects.GameObject;
import mud.common.objects.Inventory;
import mud.common.objects.Monster;
import mud.common.objects.Player;
import mud.common.objects.Transporter;
import mud.common.objects.Treasure;
import mud.common.room.GameTile;
import mud.common.room.Room;
import mud.common.xml.XmlElement;
import mud.common.xml.XmlReader;

/**
 * Deserialize a Room object and all associated objects that are defined in the
 * given XML string.
 */
public class RoomLoader
{
  public Room loadRoom(String xmlString) throws IOException
  {
    // Encodes with the platform default charset; loadObject and loadItem repeat these steps with a
    // different parse method.
    ByteArrayInputStream in = new ByteArrayInputStream(xmlString.getBytes());

    Room room = null;

    try
    {
      XmlReader reader = new XmlReader();
      room = parseRoom(reader.read(in).getFirstElementChild());
    }
    catch(Throwable t)
    {
      throw new IOException(t);
    }
    finally
    {
      in.close();
    }

    return room;
  }
  
  public GameObject loadObject(String xmlString) throws IOException
  {
    ByteArrayInputStream in = new ByteArrayInputStream(xmlString.getBytes());

    GameObject object = null;

    try
    {
      XmlReader reader = new XmlReader();
      object = parseGameObject(reader.read(in).getFirstElementChild());
    }
    catch(Throwable t)
    {
      throw new IOException(t);
    }
    finally
    {
      in.close();
    }

    return object;
  }
  
  public Item loadItem(String xmlString) throws IOException
  {
    ByteArrayInputStream in = new ByteArrayInputStream(xmlString.getBytes());

    Item item = null;

    try
    {
      XmlReader reader = new XmlReader();
      item = parseItem(reader.read(in).getFirstElementChild());
    }
    catch(Throwable t)
    {
      throw new IOException(t);
    }
    finally
    {
      in.close();
    }

    return item;
  }

  protected Room parseRoom(XmlElement roomE)
  {
    // Width and height must be int attributes of the tiles child; a missing or non-int value
    // throws IllegalArgumentException through getIntAttr.
    XmlElement tilesE = roomE.getChild("tiles");
    int w = getIntAttr(tilesE, "width");
    int h = getIntAttr(tilesE, "height");

    GameTile[][] tiles = new GameTile[w][h];
    Iterator<XmlElement> tileElements = tilesE.elementChildren().iterator();

    // Children are consumed row by row, y outer and x inner, so child n lands at x = n % w, y = n
    // / w. With width 3, the fifth child (n = 4) becomes tile (1, 1). Fewer than w*h children make
    // next() throw NoSuchElementException, and extra children are ignored.
    for(int y = 0; y < h; ++y)
    {
      for(int x = 0; x < w; ++x)
      {
        tiles[x][y] = parseGameTile(tileElements.next());
      }
    }

    // The Room needs the finished grid, so every object parsed above still has no room at this
    // point.
    Room room = new Room(getIntAttr(roomE, "id"), tiles);

    // set rooms for objects
    for(int y = 0; y < h; ++y)
    {
      for(int x = 0; x < w; ++x)
      {
        // Iterates a copy because setRoom adds the object as an occupant of the room's tile at its
        // position, which can change the collection being walked.
        for(GameObject o : tiles[x][y].getObjects().toArray(new GameObject[0]))
        {
          o.setRoom(room);
        }
      }
    }

    return room;
  }

  protected GameTile parseGameTile(XmlElement tileE)
  {
    GameTile tile = new GameTile(parseImageRect(tileE.getChild("image")));
    // Boolean.parseBoolean yields true only for the text true in any letter case; anything else
    // means not solid.
    tile.setSolid(getBoolean(tileE, "solid"));
    
    for(XmlElement e : tileE.getChild("occupants").elementChildren())
    {
      tile.addOccupant(parseGameObject(e));
    }

    return tile;
  }

  protected GameObject parseGameObject(XmlElement objectE)
  {
    // The tag name picks the class; an unknown tag falls back to a plain GameObject, so it still
    // loads, but fields specific to that tag are not read.
    String type = objectE.getTagName();
    int id = getIntAttr(objectE, "id");
    ImageRect image = parseImageRect(objectE.getChild("image"));

    GameObject object = null;

    if(type.equals("player"))
    {
      // Only players read the name child; every other type keeps the name its constructor sets.
      object = new Player(id,
                          objectE.getChild("name").getTextContent(),
                          image,
                          getInt(objectE, "hp"));
    }
    else if(type.equals("monster"))
    {
      object = new Monster(id,
                           image,
                           getInt(objectE, "hp"),
                           getInt(objectE, "attack"),
                           getInt(objectE, "defense"));
    }
    else if(type.equals("transporter"))
    {
      object = new Transporter(id,
                               image,
                               getInt(objectE, "targetRoom"),
                               getInt(objectE, "targetX"),
                               getInt(objectE, "targetY"));
    }
    else if(type.equals("treasure"))
    {
      object = new Treasure(id, image);
    }
    else
    {
      object = new GameObject(id, image);
    }

    // Position is set while the object has no room, so setPos only stores the coordinates and
    // touches no tile.
    object.setDirection(parseDirection(objectE.getChild("direction")));
    object.setPos(getInt(objectE, "x"),
                  getInt(objectE, "y"));

    if(object instanceof Treasure)
    {
      Treasure t = (Treasure)object;
      // addAll goes through addItem, so inventory listeners fire for each item.
      t.getInventory().addAll(parseInventory(objectE.getChild("inventory")));
    }

    if(object instanceof Creature)
    {
      Creature c = (Creature)object;
      c.setHp(getInt(objectE, "hp"));
      // For a Player, these addItem calls make its listener pick the best weapon and armor.
      c.getInventory().addAll(parseInventory(objectE.getChild("inventory")));
    }

    return object;
  }

  protected Inventory parseInventory(XmlElement inventoryE)
  {
    Inventory inventory = new Inventory();

    // Expects inventory, then items, then one element per item: the shape Inventory.toXml writes.
    for(XmlElement e : inventoryE.getChild("items").elementChildren())
    {
      inventory.addItem(parseItem(e));
    }

    return inventory;
  }

  protected Item parseItem(XmlElement itemE)
  {
    String type = itemE.getTagName();
    int id = getIntAttr(itemE, "id");

    Item item = null;

    // Any tag other than these three leaves item null, and that null is what gets returned.
    if(type.equals("usableItem"))
    {
      // The name comes from an attribute, while attack and defense come from child elements,
      // matching Item.toXml2 and its subclasses.
      item = new UsableItem(id, itemE.getAttribute("name"));
    }
    else if(type.equals("weapon"))
    {
      item = new Weapon(id,
                        itemE.getAttribute("name"),
                        getInt(itemE, "attack"));
    }
    else if(type.equals("armor"))
    {
      item = new Armor(id,
                       itemE.getAttribute("name"),
                       getInt(itemE, "defense"));
    }

    return item;
  }

  protected Direction parseDirection(XmlElement e)
  {
    // The text must be the integer that asInt wrote; parseInt throws NumberFormatException on
    // anything else.
    return Direction.fromInt(Integer.parseInt(e.getTextContent()));
  }

  protected ImageRect parseImageRect(XmlElement e)
  {
    return ImageRect.fromString(e.getTextContent());
  }

  protected boolean getBoolean(XmlElement element, String childName)
  {
    return Boolean.parseBoolean(element.getChild(childName).getTextContent());
  }

  protected int getInt(XmlElement element, String childName)
  {
    return Integer.parseInt(element.getChild(childName).getTextContent());
  }

  /**
   * A missing attribute and non-int text both end in IllegalArgumentException; for a missing
   * attribute the message shows null.
   */
  protected int getIntAttr(XmlElement e, String attributeName)
  {
    String value = e.getAttribute(attributeName);

    if(value != null)
    {
      try
      {
        return Integer.parseInt(value);
      }
      catch(NumberFormatException nfe)
      { }
    }

    throw new IllegalArgumentException("Illegal attribute value, expected int: "
                                       + value);
  }
}
