/*
 * Turns a response string into a Document, declaring XMLException for failure.
 */
package com.raldazo.kirin.dependencies.xml.parser;

import com.raldazo.kirin.dependencies.xml.XMLException;

public interface XMLParser {
    Document parse(String responseString) throws XMLException;
}
