/*
 * An in-memory XML element tree that escapes names as they are set and pretty-prints itself.
 * Children are an ordered list of elements and text nodes. Every addChild overload funnels into
 * the index-based one, which returns the node so a caller can keep building inside a new child.
 * Rendering recurses through each child with a two-space indent added per level.
 */
package mud.common.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class XmlElement extends AbstractXmlNode {
	private String tag;
	/**
	 * Keys are stored already escaped, while values are escaped only at render time. Hashtable
	 * iteration order is unspecified, so attributes may print in a different order than they were
	 * added.
	 */
	private Hashtable<String, String> attributes;
	private List<XmlNode> children;

	public XmlElement(String tag) {
		this(tag, null);
	}

	public XmlElement(String tag, String textContents) {
		this.attributes = new Hashtable<String, String>();
		this.children = new ArrayList<XmlNode>();
		// Escaped once here, so getTagName and the tag lookups compare against the escaped form.
		this.tag = XmlUtil.tagEscape(tag);
		// A null text adds no child, so the element renders as self-closing.
		if (textContents != null) {
			addChild(new XmlTextNode(textContents));
		}
	}

	@Override
	public void toXmlString(String linePrefix, StringBuilder sb) {
		sb.append(linePrefix);
		sb.append("<");
		sb.append(this.tag);
		for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
			sb.append(' ');
			sb.append(entry.getKey());
			sb.append("=\"");
			sb.append(XmlUtil.attributeValueEscape(entry.getValue()));
			sb.append("\"");
		}
		// With no children the element closes itself, and the loop and closing block below do
		// nothing.
		if (this.children.size() == 0) {
			sb.append("/>");
		} else {
			sb.append(">");
			// A leading text child stays on the tag's line, as in <a>hi</a>, while a leading
			// element child starts on a new line.
			if (!(this.children.get(0) instanceof XmlTextNode)) {
				sb.append("\n");
			}
		}
		String childLinePrefix = linePrefix + "  ";
		for (int n = 0; n < this.children.size(); n++) {
			XmlNode prevChild = n > 0 ? this.children.get(n - 1) : null;
			XmlNode child = this.children.get(n);
			XmlNode nextChild = n < this.children.size() - 1 ? this.children.get(n + 1) : null;
			// A child that follows text continues the text's line, so it gets no indent.
			if (prevChild instanceof XmlTextNode) {
				child.toXmlString("", sb);
			} else {
				child.toXmlString(childLinePrefix, sb);
			}
			// A newline is written only between element children, so mixed content stays on one
			// line: the children "a", <b/>, "c" render as <p>a<b/>c</p>.
			if (!(child instanceof XmlTextNode) && !(nextChild instanceof XmlTextNode)) {
				sb.append("\n");
			}
		}
		if (this.children.size() > 0) {
			// The closing tag is indented only when the last child was an element, which already
			// ended its line.
			if (!(this.children.get(this.children.size() - 1) instanceof XmlTextNode)) {
				sb.append(linePrefix);
			}
			sb.append("</");
			sb.append(this.tag);
			sb.append(">");
		}
	}

	public XmlElement addChild(String tagName) {
		return addChild(tagName, null);
	}

	public XmlElement addChild(String tagName, boolean textContents) {
		return addChild(tagName, Boolean.toString(textContents));
	}

	public XmlElement addChild(String tagName, long textContents) {
		return addChild(tagName, Long.toString(textContents));
	}

	public XmlElement addChild(String tagName, double textContents) {
		return addChild(tagName, Double.toString(textContents));
	}

	public XmlElement addChild(String tagName, String textContents) {
		return addChild(new XmlElement(tagName, textContents));
	}

	public XmlElement addChild(XmlElement element) {
		return (XmlElement) addChild((XmlNode) element);
	}

	public XmlNode addChild(XmlNode node) {
		return addChild(this.children.size(), node);
	}

	public XmlElement addChild(int index, String tagName) {
		return addChild(index, tagName, null);
	}

	public XmlElement addChild(int index, String tagName, long textContents) {
		return addChild(index, tagName, Long.toString(textContents));
	}

	public XmlElement addChild(int index, String tagName, String textContents) {
		return addChild(index, new XmlElement(tagName, textContents));
	}

	public XmlElement addChild(int index, XmlElement element) {
		return (XmlElement) addChild(index, (XmlNode) element);
	}

	public XmlNode addChild(int index, XmlNode node) {
		// A negative index is clamped to 0, and any index at or past the end appends; for example,
		// index 10 on three children adds a fourth.
		index = Math.max(0, index);
		if (index >= this.children.size()) {
			this.children.add(node);
		} else {
			this.children.add(index, node);
		}
		return node;
	}

	public void addAttribute(String name, long value) {
		addAttribute(name, Long.toString(value));
	}

	public void addAttribute(String name, String value) {
		// Because the name is escaped before storing, a repeated name replaces the earlier value.
		// A null value makes Hashtable.put throw NullPointerException.
		this.attributes.put(XmlUtil.attributeNameEscape(name), value);
	}

	public void removeAttribute(String name) {
		this.attributes.remove(XmlUtil.attributeNameEscape(name));
	}

	public String getTagName() {
		return this.tag;
	}

	public List<XmlNode> getChildren() {
		return Collections.unmodifiableList(this.children);
	}

	public XmlElement getFirstElementChild() {
		for (XmlNode node : this.children) {
			if (node instanceof XmlElement) {
				return (XmlElement) node;
			}
		}
		return null;
	}

	public XmlElement getChild(String tagName) {
		for (XmlNode node : this.children) {
			if (node instanceof XmlElement) {
				XmlElement e = (XmlElement) node;
				if (e.getTagName().equals(tagName)) {
					return e;
				}
			}
		}
		return null;
	}

	public List<XmlElement> getChildren(String tagName) {
		List<XmlElement> list = new ArrayList<XmlElement>();
		for (XmlNode node : this.children) {
			if (node instanceof XmlElement) {
				XmlElement e = (XmlElement) node;
				if (e.getTagName().equals(tagName)) {
					list.add(e);
				}
			}
		}
		return list;
	}

	public List<XmlElement> getElementChildren() {
		List<XmlElement> list = new ArrayList<XmlElement>();
		for (XmlNode node : this.children) {
			if (node instanceof XmlElement) {
				list.add((XmlElement) node);
			}
		}
		return list;
	}

	/**
	 * Each iteration builds a fresh filtered list, so later changes to the children do not affect
	 * an iteration already in progress.
	 */
	public Iterable<XmlElement> elementChildren() {
		return new Iterable<XmlElement>() {
			public Iterator<XmlElement> iterator() {
				return getElementChildren().iterator();
			}
		};
	}

	public Map<String, String> getAttributes() {
		return Collections.unmodifiableMap(this.attributes);
	}

	public String getAttribute(String name) {
		return this.attributes.get(name);
	}

	/**
	 * Concatenates the text of all children recursively, so nested elements contribute their text
	 * and their tags are dropped.
	 */
	public String getTextContent() {
		StringBuilder sb = new StringBuilder();
		for (XmlNode node : this.children) {
			sb.append(node.getTextContent());
		}
		return sb.toString();
	}
}
