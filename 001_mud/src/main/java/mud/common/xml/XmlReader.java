/*
 * Parses XML from a file or a stream with the JDK DOM parser and copies the result into XmlElement
 * and XmlTextNode objects. convert walks the DOM recursively. Documents and elements become
 * XmlElement with their attributes and children, and every other node kind becomes a text node
 * holding the node's value. The Document itself also becomes an element named #document, so read
 * returns a wrapper whose child is the real root.
 */
package mud.common.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Converts a parsed DOM tree into the lightweight XmlElement/XmlTextNode
 * representation.
 */
public class XmlReader {

	protected DocumentBuilder createDocumentBuilder() {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness makes getPrefix report prefixes, which convert uses to rebuild the
		// qualified names.
		dbf.setNamespaceAware(true);
		try {
			// do not resolve external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return null;
		}
	}

	public XmlElement read(File file) throws SAXException, IOException {
		DocumentBuilder db = createDocumentBuilder();
		return (XmlElement) convert(db.parse(file));
	}

	public XmlElement read(InputStream in) throws SAXException, IOException {
		DocumentBuilder db = createDocumentBuilder();
		return (XmlElement) convert(db.parse(in));
	}

	public static XmlNode convert(Node node) {
		XmlElement object;
		if ((node instanceof Element) || (node instanceof Document)) {
			String prefix = node.getPrefix();
			if (prefix == null) {
				object = new XmlElement(node.getNodeName());
			} else {
				String name = node.getNodeName();
				name = name.substring(name.indexOf(':') + 1);
				object = new XmlElement(prefix + ":" + name);
			}
			parseAttributes(object, node);
			NodeList list = node.getChildNodes();
			for (int n = 0; n < list.getLength(); n++) {
				object.addChild(convert(list.item(n)));
			}
		} else {
			// Whitespace between elements, comments and CDATA all arrive here as text nodes. A
			// node whose value is null gives a text node with null contents.
			return new XmlTextNode(node.getNodeValue());
		}
		return object;
	}

	private static XmlElement parseAttributes(XmlElement object, Node node) {
		NamedNodeMap attributes = node.getAttributes();
		if (attributes != null) {
			for (int n = 0; n < attributes.getLength(); n++) {
				Node attribute = attributes.item(n);
				// With namespace-aware parsing, declarations such as xmlns:x appear in the
				// attribute map, so they are copied as ordinary attributes.
				object.addAttribute(attribute.getNodeName(), attribute.getNodeValue());
			}
		}
		return object;
	}

}
