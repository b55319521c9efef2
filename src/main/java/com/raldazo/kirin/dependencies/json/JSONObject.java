package com.raldazo.kirin.dependencies.json;

/**
 * A JSON object over the platform's org.json. The getters that declare JSONException need the key
 * and the type; the others give null or a default instead.
 */
public class JSONObject {

    final org.json.JSONObject json;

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
    public boolean a(String key) {
        return json.has(key);
    }

    public int a(String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    public boolean a(String key, boolean defaultValue) {
        return json.optBoolean(key, defaultValue);
    }

    public String getString(String key) throws JSONException {
        try {
            return json.getString(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public JSONArray c(String key) throws JSONException {
        try {
            return new JSONArray(json.getJSONArray(key));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public JSONObject d(String key) throws JSONException {
        try {
            return new JSONObject(json.getJSONObject(key));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public int e(String key) throws JSONException {
        try {
            return json.getInt(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public double f(String key) throws JSONException {
        try {
            return json.getDouble(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /** The value as text, or null when it is absent or JSON null. */
    public String g(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public JSONArray h(String key) {
        org.json.JSONArray array = json.optJSONArray(key);
        return array == null ? null : new JSONArray(array);
    }

    public JSONObject i(String key) {
        org.json.JSONObject object = json.optJSONObject(key);
        return object == null ? null : new JSONObject(object);
    }

    public boolean j(String key) {
        return json.optBoolean(key);
    }

    public int k(String key) {
        return json.optInt(key);
    }

    public double l(String key) {
        return json.optDouble(key, 0.0);
    }

    /** The value as text, or null when it is absent or JSON null. */
    public String m(String key) {
        return g(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
