package mud.common.objects;

import mud.common.image.ImageRect;
import mud.common.items.Armor;
import mud.common.items.Item;
import mud.common.items.Weapon;
import mud.common.xml.XmlElement;

/**
 * Creature whose attack and defense come from its best weapon and armor. A listener registered in
 * the constructor recomputes these cached choices when the inventory changes, and dispose detaches
 * it before the base removal.
 */
public class Player extends Creature
{
  private InventoryListener inventoryListener;

  private Weapon weapon;
  private Armor armor;

  public Player(int id, String name, ImageRect image, int hp)
  {
    super(id, image, hp);

    setName(name);

    // Registered before any items exist, so items loaded later through addItem set weapon and
    // armor.
    getInventory().addListener(inventoryListener = new PlayerInventoryListener());
  }

  public void dispose()
  {
    getInventory().removeListener(inventoryListener);

    super.dispose();
  }

  protected void updateWeapon()
  {
    weapon = null;

    for(Item i : getInventory().getItems())
    {
      if(i instanceof Weapon)
      {
        Weapon w = (Weapon)i;

        // Strict greater-than keeps the first of equal bonuses: weapons +2, +5, +5 leave the first
        // +5 equipped.
        if(weapon == null || w.getAttack() > weapon.getAttack())
          weapon = w;
      }
    }
  }

  protected void updateArmor()
  {
    armor = null;

    for(Item i : getInventory().getItems())
    {
      if(i instanceof Armor)
      {
        Armor a = (Armor)i;

        if(armor == null || a.getDefense() > armor.getDefense())
          armor = a;
      }
    }
  }

  public int getAttack()
  {
    // Without a weapon, attack is 0.
    return weapon != null ? weapon.getAttack() : 0;
  }

  public int getDefense()
  {
    return armor != null ? armor.getDefense() : 0;
  }

  public Weapon getWeapon()
  {
    return weapon;
  }

  public Armor getArmor()
  {
    return armor;
  }

  protected String getXmlTagName()
  {
    return "player";
  }
  
  protected void toXml2(XmlElement e)
  {
    super.toXml2(e);
  }

  private class PlayerInventoryListener implements InventoryListener
  {
    public void onItemAdded(Item i)
    {
      // Any addition recomputes both slots, since the new item may be of either kind.
      updateWeapon();
      updateArmor();
    }

    public void onItemRemoved(Item i)
    {
      // Removing an item that is not equipped changes nothing, so only the affected slot is
      // rescanned.
      if(i == weapon)
        updateWeapon();
      else if(i == armor)
        updateArmor();
    }
  }
}
