package com.raldazo.kirin.dependencies.json;

/**
 * A missing key, a value of the wrong type, or text that is not JSON.
 */
public class JSONException extends Exception {
    public JSONException(String message) {
        super(message);
    }

    public JSONException(Throwable cause) {
        super(cause);
    }
}
