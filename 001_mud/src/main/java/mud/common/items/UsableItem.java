package mud.common.items;

import mud.common.xml.XmlElement;

public class UsableItem extends Item
{
  public UsableItem(int id, String name)
  {
    super(id, name);
  }

  /**
   * Always false here; a subclass has to override canUse and use to make an item usable.
   */
  public boolean canUse()
  {
    return false;
  }

  /**
   * Use this item.
   * @return true if still usable, else false
   */
  public boolean use()
  {
    return true;
  }

  protected String getXmlTagName()
  {
    return "usableItem";
  }

  protected void toXml2(XmlElement e)
  {
    super.toXml2(e);
  }
}
