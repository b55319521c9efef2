/*
 * Builds one Subs row from a substitution JSON object: 'onId' and 'offId' become onPlayerId and
 * offPlayerId, stored together with the minute, the side flag and the period.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;

class Fixture$MatchStats$TeamStats$Sub extends CMSObject {
    final Fixture$MatchStats$TeamStats teamStats;

    private final String[] columnNames = new String[] { "fixtureId", "onPlayerId", "offPlayerId", "min", "forAway", "period"};
    private String[] values;

    /**
     * Takes no onPrevious flag because TeamStats parses subs only for the current match.
     */
    public Fixture$MatchStats$TeamStats$Sub(Fixture$MatchStats$TeamStats stats, JSONObject json, int fixtureId, boolean forAway) throws JSONException {
        super(json, "Subs");
        teamStats = stats;
        if (!deleted) {
            // Same order as columnNames.
            values = new String[] { String.valueOf(fixtureId),
                    "" + json.optInt("onId"),
                    "" + json.optInt("offId"),
                    "" + json.optInt("min"),
                    forAway ? "1" : "0",
                    json.optString("period")};
        }
    }

    @Override
    final UpdateParams getUpdateParams() {
        return new UpdateParams(columnNames, values);
    }
}
