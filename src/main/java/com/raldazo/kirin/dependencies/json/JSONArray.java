/*
 * Wraps an org.json array and turns each org.json.JSONException into this package's checked
 * JSONException, so callers handle one exception type. Elements that are objects come back wrapped
 * in this package's JSONObject.
 */
package com.raldazo.kirin.dependencies.json;

/**
 * A JSON array over the platform's org.json.
 */
public class JSONArray {

    final org.json.JSONArray json;

    /**
     * Keeps the given array itself rather than a copy.
     */
    public JSONArray(org.json.JSONArray json) {
        this.json = json;
    }

    /** The length. */
    public int length() {
        return json.length();
    }

    public JSONObject getJSONObject(int index) throws JSONException {
        try {
            return new JSONObject(json.getJSONObject(index));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public int getInt(int index) throws JSONException {
        try {
            return json.getInt(index);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public String getString(int index) throws JSONException {
        try {
            return json.getString(index);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /** Calls the callback with each element, in order. */
    public void forEach(ForEach forEach) throws JSONException {
        // A non-object element makes getJSONObject throw, which ends the loop; elements before it
        // have already been handed to the callback.
        for (int i = 0; i < json.length(); i++) {
            forEach.accept(getJSONObject(i));
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public interface ForEach {
        void accept(JSONObject obj);
    }
}
