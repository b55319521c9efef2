/*
 * Parses a stadium map JSON string into the StadiumMapModel tree with a default Gson, which
 * ignores the @Expose markers.
 */
package com.calderix.access.maps;

import com.google.gson.Gson;

public class StadiumMapModelContainer {

    /**
     * Malformed JSON throws JsonSyntaxException, and null or empty input returns null.
     */
    public static StadiumMapModelContainer$StadiumMapModel parse(String json) {
        StadiumMapModelContainer$StadiumMapModel pin = new Gson().fromJson(json, StadiumMapModelContainer$StadiumMapModel.class);
        return pin;
    }
}
