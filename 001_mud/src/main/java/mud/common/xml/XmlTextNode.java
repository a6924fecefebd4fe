package mud.common.xml;

public class XmlTextNode extends AbstractXmlNode {
	private String contents;

	public XmlTextNode(String text) {
		this.contents = text;
	}

	@Override
	public String toXmlString() {
		StringBuilder sb = new StringBuilder();
		toXmlString("", sb);
		return sb.toString();
	}

	@Override
	public void toXmlString(String linePrefix, StringBuilder sb) {
		// Text is escaped like an attribute value, so quotes become &quot; and non-ASCII becomes
		// numeric references; linePrefix is ignored so content is never indented.
		sb.append(XmlUtil.attributeValueEscape(this.contents));
	}

	@Override
	public String toString() {
		return "XML TextNode {" + this.contents + "}";
	}

	@Override
	public String getTextContent() {
		return this.contents;
	}
}
