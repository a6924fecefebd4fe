/*
 * Gives every node the no-argument toXmlString by rendering from an empty indent.
 */
package mud.common.xml;

public abstract class AbstractXmlNode implements XmlNode {

	@Override
	public String toXmlString() {
		StringBuilder sb = new StringBuilder();
		toXmlString("", sb);
		return sb.toString();
	}

}
