package com.raldazo.kirin.dependencies.json;

/**
 * Parses JSON text.
 */
public interface JSONDelegate {
    JSONObject parse(String text) throws JSONException;
}
