/*
 * Named item with an id that serializes itself to XML: toXml creates an element named by
 * getXmlTagName and lets toXml2 fill it, so subclasses override both and call super.toXml2 to keep
 * the id and name attributes.
 */
package mud.common.items;

import mud.common.room.IdObject;
import mud.common.xml.XmlElement;

public class Item extends IdObject
{
  private String name;

  public Item(int id, String name)
  {
    super(id);

    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public String getLabel()
  {
    return name;
  }

  protected String getXmlTagName()
  {
    return "item";
  }

  public final XmlElement toXml()
  {
    XmlElement e = new XmlElement(getXmlTagName());
    toXml2(e);
    return e;
  }

  protected void toXml2(XmlElement e)
  {
    e.addAttribute("id", getId());
    e.addAttribute("name", name);
  }
}
