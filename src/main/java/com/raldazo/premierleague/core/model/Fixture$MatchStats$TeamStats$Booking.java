/*
 * Turns one booking JSON object into a row for Bookings, keyed by the fixture id passed in rather
 * than by anything in the JSON. Numbers become decimal strings because UpdateParams takes String
 * values, and a deleted record leaves values null.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;

class Fixture$MatchStats$TeamStats$Booking extends CMSObject {
    final Fixture$MatchStats$TeamStats teamStats;

    /**
     * Index-aligned with values: position i here names the column for values[i].
     */
    private final String[] columnNames = new String[] { "fixtureId", "playerId", "min",  "card", "period"};
    private String[] values;

    public Fixture$MatchStats$TeamStats$Booking(Fixture$MatchStats$TeamStats stats, JSONObject json, int fixtureId) throws JSONException {
        super(json, "Bookings");
        teamStats = stats;
        if (!deleted) {
            values = new String[] { String.valueOf(fixtureId),
                    "" + json.optInt("playerId"),
                    "" + json.optInt("min"),
                    json.optString("card"),
                    json.optString("period")};
        }
    }

    @Override
    final UpdateParams getUpdateParams() {
        return new UpdateParams(columnNames, values);
    }
}
