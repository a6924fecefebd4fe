/*
 * Common contract for elements and text nodes: render them to XML and extract their text.
 */
package mud.common.xml;

public interface XmlNode {

	public String toXmlString();

	public void toXmlString(String linePrefix, StringBuilder sb);

	public String getTextContent();
}
