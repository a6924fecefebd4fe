/*
 * Item with an attack bonus, shown in its label and written as an attack child element that
 * RoomLoader.parseItem reads back for the weapon tag.
 */
package mud.common.items;

import mud.common.xml.XmlElement;

public class Weapon extends Item
{
  private int attack;

  public Weapon(int id, String name, int atk)
  {
    super(id, name);

    attack = atk;
  }

  public String getLabel()
  {
    // For example, a Sword with 5 gives Sword (+5 atk).
    return String.format("%s (+%d atk)", getName(), attack);
  }

  public int getAttack()
  {
    return attack;
  }

  protected String getXmlTagName()
  {
    return "weapon";
  }

  protected void toXml2(XmlElement e)
  {
    super.toXml2(e);

    e.addChild("attack", attack);
  }
}
