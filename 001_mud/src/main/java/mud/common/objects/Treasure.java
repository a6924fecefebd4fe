package mud.common.objects;

import java.util.Collection;

import mud.common.image.ImageRect;
import mud.common.items.Item;
import mud.common.room.TileAction;
import mud.common.xml.XmlElement;

/**
 * Container whose items are offered as tile actions and handed to the creature that picks one; its
 * inventory is written to and restored from the XML.
 */
public class Treasure extends GameObject
{
  private Inventory inventory = new Inventory();

  public Treasure(int id, ImageRect image)
  {
    super(id, image);
  }

  public void contributeTileActions(Collection<TileAction> c)
  {
    for(Item i : getInventory().getItems())
    {
      // One action per item, built from the item id and this treasure's id and labelled from the
      // item label, for example Take Sword (+5 atk).
      c.add(new TileAction(i.getId(),
                           getId(),
                           "Take " + i.getLabel()));
    }
  }

  public void executeTileAction(Creature user, int actionId)
  {
    // actionId is treated as an item id; an id no longer present, such as an item already taken,
    // gives null and nothing moves.
    Item item = getInventory().removeItem(actionId);

    if(item != null)
      user.getInventory().addItem(item);
  }

  public Inventory getInventory()
  {
    return inventory;
  }
  
  protected String getXmlTagName()
  {
    return "treasure";
  }
  
  protected void toXml2(XmlElement e)
  {
    super.toXml2(e);
    
    e.addChild(inventory.toXml());
  }
}
