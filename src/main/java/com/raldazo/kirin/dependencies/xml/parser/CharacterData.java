/*
 * Marker type for nodes holding character data; adds no methods to Node.
 */
package com.raldazo.kirin.dependencies.xml.parser;

public interface CharacterData extends Node {
}
