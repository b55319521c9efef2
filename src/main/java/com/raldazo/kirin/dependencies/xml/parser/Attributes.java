/*
 * Looks up a node's attributes by name, each returned as a Node.
 */
package com.raldazo.kirin.dependencies.xml.parser;

public interface Attributes {
    Node getNamedItem(String name);
}
