package mud.common.objects;

import mud.common.items.Item;

/**
 * Callbacks that Inventory fires after an item is added or removed.
 */
public interface InventoryListener
{
  public void onItemAdded(Item i);

  public void onItemRemoved(Item i);
}
