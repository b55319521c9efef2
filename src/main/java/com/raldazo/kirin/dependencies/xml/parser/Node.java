/*
 * A node of a parsed XML tree, giving its parent, name, value, children and attributes.
 */
package com.raldazo.kirin.dependencies.xml.parser;

public interface Node {
    Node getParentNode();
    String getNodeName();
    String getNodeValue();
    NodeList getChildNodes();
    Attributes getAttributes();
}
