/*
 * Wraps an org.json object, turning org.json failures into this package's JSONException and
 * wrapping nested objects and arrays in this package's types. The get methods throw when the key
 * is missing or the value can't be converted. The opt methods fall back to null, 0, false or the
 * caller's default instead.
 */
package com.raldazo.kirin.dependencies.json;

/**
 * A JSON object over the platform's org.json. The getters that declare JSONException need the key
 * and the type; the others give null or a default instead.
 */
public class JSONObject {

    final org.json.JSONObject json;

    /**
     * Package-private, so only this package can wrap an existing org.json object without parsing
     * text; JSONArray uses it for its elements.
     */
    JSONObject(org.json.JSONObject json) {
        this.json = json;
    }

    public JSONObject(String text) throws JSONException {
        try {
            json = new org.json.JSONObject(text);
        } catch (org.json.JSONException | NullPointerException e) {
            throw new JSONException(e);
        }
    }

    /** Whether the key is present. */
    public boolean has(String key) {
        return json.has(key);
    }

    public int optInt(String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        return json.optBoolean(key, defaultValue);
    }

    public String getString(String key) throws JSONException {
        try {
            return json.getString(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public JSONArray getJSONArray(String key) throws JSONException {
        try {
            return new JSONArray(json.getJSONArray(key));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public JSONObject getJSONObject(String key) throws JSONException {
        try {
            return new JSONObject(json.getJSONObject(key));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public int getInt(String key) throws JSONException {
        try {
            // org.json's getInt also converts numeric strings, so {"n":"7"} gives 7 while
            // {"n":"x"} throws.
            return json.getInt(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public double getDouble(String key) throws JSONException {
        try {
            return json.getDouble(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /** The value as text, or null when it is absent or JSON null. */
    public String optString(String key) {
        // isNull is true for an absent key as well as for JSON null, so both give null here rather
        // than org.json's "" or "null". For example {"a":null} gives null and {"a":5} gives "5".
        return json.isNull(key) ? null : json.optString(key);
    }

    public JSONArray optJSONArray(String key) {
        org.json.JSONArray array = json.optJSONArray(key);
        // Also null when the key holds a value of another type, because org.json's opt returns
        // null then.
        return array == null ? null : new JSONArray(array);
    }

    public JSONObject optJSONObject(String key) {
        org.json.JSONObject object = json.optJSONObject(key);
        return object == null ? null : new JSONObject(object);
    }

    public boolean optBoolean(String key) {
        return json.optBoolean(key);
    }

    public int optInt(String key) {
        return json.optInt(key);
    }

    public double optDouble(String key) {
        // The explicit 0.0 makes an absent or non-numeric value give 0.0 rather than the NaN of
        // org.json's one-argument optDouble.
        return json.optDouble(key, 0.0);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
