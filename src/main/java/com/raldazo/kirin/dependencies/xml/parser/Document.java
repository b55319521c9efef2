/*
 * Root of a parsed XML tree that finds elements by tag name.
 */
package com.raldazo.kirin.dependencies.xml.parser;

public interface Document extends Node {
    NodeList getElementsByTagName(String heading);
}
