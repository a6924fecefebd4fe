/*
 * Item with a defense bonus, shown in its label and written as a defense child element that
 * RoomLoader.parseItem reads back for the armor tag.
 */
package mud.common.items;

import mud.common.xml.XmlElement;

public class Armor extends Item
{
  private int defense;

  public Armor(int id, String name, int def)
  {
    super(id, name);

    defense = def;
  }

  public String getLabel()
  {
    // For example, a Cloak with 3 gives Cloak (+3 def).
    return String.format("%s (+%d def)", getName(), defense);
  }

  public int getDefense()
  {
    return defense;
  }

  protected String getXmlTagName()
  {
    return "armor";
  }

  protected void toXml2(XmlElement e)
  {
    super.toXml2(e);

    e.addChild("defense", defense);
  }
}
