/*
 * Checked exception that wraps another exception raised during XML handling.
 */
package com.raldazo.kirin.dependencies.xml;

public class XMLException extends Exception {
    public XMLException(Exception e) {
        super(e);
    }

}
