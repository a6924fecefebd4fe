/*
 * Abstract base for game objects with hit points and an inventory; subclasses supply attack,
 * defense and the XML tag. Setting hp to zero or below removes the creature from its room through
 * onDestroyed. toXml2 appends hp and the inventory, so RoomLoader can restore both.
 */
package mud.common.objects;

import mud.common.image.ImageRect;
import mud.common.xml.XmlElement;

public abstract class Creature extends GameObject
{
  private int hp;
  private Inventory inventory;
  
  /**
   * Maps each direction to a fixed int and back; fromInt returns null outside 0 to 3. GameObject
   * uses mud.common.Direction, not this enum.
   */
  public static enum Direction
  { 
    NORTH(0), SOUTH(1), EAST(2), WEST(3);
    
    private int intval;
    
    Direction(int intval)
    {
      this.intval = intval;
    }
    
    public int asInt()
    {
      return intval;
    }
    
    public static Direction fromInt(int intval)
    {
      switch(intval)
      {
        case 0: return NORTH;
        
        case 1: return SOUTH;
        
        case 2: return EAST;
        
        case 3: return WEST;      
      }
      
      return null;
    }           
  }

  public Creature(int id, ImageRect image, int hp)
  {
    super(id, image);

    this.hp = hp;
    inventory = new Inventory();
  }

  public void destroy()
  {
    // Requires a room; if getRoom returns null, this throws NullPointerException.
    getRoom().removeObject(this);
  }

  protected void onDestroyed()
  {
    destroy();
  }

  public int getHp()
  {
    return hp;
  }

  public Inventory getInventory()
  {
    return inventory;
  }

  public abstract int getAttack();

  public abstract int getDefense();
  
  public void setHp(int h)
  {
    // The value is stored before the check, so setHp(-3) keeps -3 and then removes the creature
    // from its room.
    hp = h;

    if(hp <= 0)
      onDestroyed();
  }

  protected abstract String getXmlTagName();
  
  protected void toXml2(XmlElement e)
  {
    super.toXml2(e);
    
    e.addChild("hp", getHp());
    
    e.addChild(inventory.toXml());
  }
}
