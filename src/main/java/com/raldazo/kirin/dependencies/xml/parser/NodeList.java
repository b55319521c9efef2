/*
 * Indexed sequence of nodes exposing only its length and lookup by position.
 */
package com.raldazo.kirin.dependencies.xml.parser;

public interface NodeList {
    int getLength();
    Node item(int i);
}
