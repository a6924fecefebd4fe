package mud.common.objects;

import mud.common.image.ImageRect;
import mud.common.xml.XmlElement;

/**
 * Creature whose attack and defense are fixed at construction and whose name is monster; toXml2
 * appends attack and defense, which RoomLoader reads back along with hp.
 */
public class Monster extends Creature
{
  private int attack;
  private int defense;

  public Monster(int id, ImageRect image, int hp, int atk, int def)
  {
    super(id, image, hp);

    attack = atk;
    defense = def;

    setName("monster");
  }

  public int getAttack()
  {
    return attack;
  }

  public int getDefense()
  {
    return defense;
  }

  protected String getXmlTagName()
  {
    return "monster";
  }
  
  protected void toXml2(XmlElement e)
  {
    super.toXml2(e);
    
    e.addChild("attack", attack);
    e.addChild("defense", defense);
  }
}
