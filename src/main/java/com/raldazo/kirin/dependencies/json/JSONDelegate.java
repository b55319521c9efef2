package com.raldazo.kirin.dependencies.json;

/**
 * Parses JSON text.
 */
public interface JSONDelegate {
    JSONObject a(String text) throws JSONException;
}
