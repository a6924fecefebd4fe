/*
 * Wraps a named document around a synthetic root whose rendering writes only its children, each
 * starting at the first column, so the output has no wrapper tag. setRoot replaces this root with
 * an ordinary element.
 */
package mud.common.xml;

public class XmlFile {
	private String name;
	private XmlElement root;

	public XmlFile(String name) {
		this.name = name;
		this.root = new XmlElement(name + "#root") {
			@Override
			public void toXmlString(String linePrefix, StringBuilder sb) {
				linePrefix = "";
				for (XmlNode node : getChildren()) {
					node.toXmlString(linePrefix, sb);
				}
			}
		};
	}

	public String toXmlString() {
		StringBuilder sb = new StringBuilder();
		if (this.root != null) {
			this.root.toXmlString("", sb);
		}
		return sb.toString();
	}

	public String getName() {
		return this.name;
	}

	public XmlElement getRoot() {
		return this.root;
	}

	public void setRoot(XmlElement element) {
		this.root = element;
	}
}
