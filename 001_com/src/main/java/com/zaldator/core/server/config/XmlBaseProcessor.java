package com.zaldator.core.server.config;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * DOM reading helpers shared by the configuration processors.
 */
public abstract class XmlBaseProcessor {

    /**
     * Returns the value of the named attribute of the node, or "" when the node has no such
     * attribute (as Element.getAttribute does).
     */
    protected String getAttributeValue(Node node, String name) {
        NamedNodeMap attributes = node.getAttributes();
        Node attribute = attributes == null ? null : attributes.getNamedItem(name);
        return attribute == null ? "" : attribute.getNodeValue();
    }

    /**
     * Returns the first child element of the document's root element that has the given tag name,
     * or null when there is none.
     */
    protected Node getNode(Document doc, String tagName) {
        Element root = doc.getDocumentElement();
        if (root == null) {
            return null;
        }
        for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && tagName.equals(child.getNodeName())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Returns the trimmed text of the root's child element with the given tag name, or null when
     * the document has no such element.
     */
    protected String getTagContext(Document doc, String tagName) {
        Node node = getNode(doc, tagName);
        return node == null ? null : node.getTextContent().trim();
    }
}
