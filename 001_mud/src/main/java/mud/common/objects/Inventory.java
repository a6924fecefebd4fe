/*
 * Ordered list of items that notifies registered listeners after each addItem and removeItem call.
 * Duplicates are allowed, and lookup or removal by id uses the first item with that id. toXml
 * writes inventory, then items, the shape RoomLoader.parseInventory reads.
 */
package mud.common.objects;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import mud.common.items.Item;
import mud.common.xml.XmlElement;

public class Inventory
{
  private List<Item> items;
  private List<InventoryListener> listeners;

  public Inventory()
  {
    items = new LinkedList<>();
    listeners = new LinkedList<>();
  }

  public void addListener(InventoryListener il)
  {
    listeners.add(il);
  }

  public void removeListener(InventoryListener il)
  {
    listeners.remove(il);
  }

  public boolean isEmpty()
  {
    return items.isEmpty();
  }

  public void clear()
  {
    // Clears without notifying listeners, so a Player's cached weapon and armor keep their values.
    items.clear();
  }
  
  public void addAll(Inventory inventory)
  {
    // Goes through addItem so listeners see each item.
    for(Item i : inventory.getItems())
    {
      addItem(i);
    }
  }
  
  public void addItem(Item i)
  {
    items.add(i);

    // Listeners are walked over an array copy, so a callback may add or remove listeners without
    // breaking the loop.
    for(InventoryListener il : listeners.toArray(new InventoryListener[listeners.size()]))
    {
      il.onItemAdded(i);
    }
  }

  public Item removeItem(int itemId)
  {
    for(Item i : items)
    {
      if(i.getId() == itemId)
      {
        // Returning at once means the list is never changed while this loop iterates it.
        return removeItem(i);
      }
    }

    return null;
  }

  public Item removeItem(Item i)
  {
    // Listeners are notified after the remove call whatever its result, and the argument is
    // returned unchanged.
    items.remove(i);

    for(InventoryListener il : listeners.toArray(new InventoryListener[
                                                            listeners.size()]))
    {
      il.onItemRemoved(i);
    }

    return i;
  }

  public List<Item> getItems()
  {
    // A read-only view that shows later changes; callers cannot modify the list through it.
    return Collections.unmodifiableList(items);
  }

  /**
   * @return null if no item with given id exists
   */
  public Item getItemById(int itemId)
  {
    for(Item i : items)
    {
      if(i.getId() == itemId)
      {
        return i;
      }
    }

    return null;
  }
  
  public XmlElement toXml()
  {
    XmlElement inventoryE = new XmlElement("inventory");
    
    XmlElement itemsE = inventoryE.addChild("items");
    
    for(Item i : items)
    {
      itemsE.addChild(i.toXml());
    }
    
    return inventoryE;
  }
}
