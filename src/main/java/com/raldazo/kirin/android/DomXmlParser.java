/*
 * Adapts the platform's W3C DOM to the core's own XML interfaces. parse builds a DOM tree from a
 * string and wraps the document. Each node, list or attribute map reached from it is wrapped on
 * demand through the two wrap methods. Wrappers hold no copies, so they read the live DOM each
 * time, and every call makes a new wrapper object.
 */
package com.raldazo.kirin.android;

import com.raldazo.kirin.dependencies.xml.XMLException;
import com.raldazo.kirin.dependencies.xml.parser.Attributes;
import com.raldazo.kirin.dependencies.xml.parser.Document;
import com.raldazo.kirin.dependencies.xml.parser.Node;
import com.raldazo.kirin.dependencies.xml.parser.NodeList;
import com.raldazo.kirin.dependencies.xml.parser.XMLParser;

import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * XMLParser over the platform's DOM.
 */
final class DomXmlParser implements XMLParser {

    @Override
    public Document parse(String responseString) throws XMLException {
        // Any failure, whether in parser setup, malformed XML or reading, leaves as XMLException.
        try {
            return new DomDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(responseString))));
        } catch (Exception e) {
            throw new XMLException(e);
        }
    }

    static Node wrap(org.w3c.dom.Node node) {
        // Keeps null as null, so a document's getParentNode and a missing attribute both return
        // null rather than a wrapper around nothing.
        return node == null ? null : new DomNode(node);
    }

    static NodeList wrap(final org.w3c.dom.NodeList nodes) {
        return new NodeList() {
            @Override
            public int getLength() {
                return nodes.getLength();
            }

            @Override
            public Node item(int i) {
                // An index outside 0..getLength()-1 gets null from the DOM, and so null here.
                return wrap(nodes.item(i));
            }
        };
    }

    private static class DomNode implements Node {
        final org.w3c.dom.Node node;

        DomNode(org.w3c.dom.Node node) {
            this.node = node;
        }

        @Override
        public Node getParentNode() {
            return wrap(node.getParentNode());
        }

        @Override
        public String getNodeName() {
            return node.getNodeName();
        }

        @Override
        public String getNodeValue() {
            return node.getNodeValue();
        }

        @Override
        public NodeList getChildNodes() {
            return wrap(node.getChildNodes());
        }

        @Override
        public Attributes getAttributes() {
            // The DOM gives attributes only for elements. For text or document nodes this is null,
            // and so is the result.
            final org.w3c.dom.NamedNodeMap attributes = node.getAttributes();
            return attributes == null ? null : new Attributes() {
                @Override
                public Node getNamedItem(String name) {
                    return wrap(attributes.getNamedItem(name));
                }
            };
        }
    }

    private static final class DomDocument extends DomNode implements Document {
        DomDocument(org.w3c.dom.Document document) {
            super(document);
        }

        @Override
        public NodeList getElementsByTagName(String heading) {
            // The cast holds because the only constructor takes a Document. Matching is by tag
            // name, and "*" matches every element, as in the DOM.
            return wrap(((org.w3c.dom.Document) node).getElementsByTagName(heading));
        }
    }
}
