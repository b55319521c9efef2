/*
 * Builds one Goals row from a goal JSON object plus two flags from the owning team: which side
 * scored (forAway) and whether the goal belongs to the previous-match block (onPrevious).
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;

class Fixture$MatchStats$TeamStats$Goal extends CMSObject {
    final Fixture$MatchStats$TeamStats teamStats;

    /**
     * Index-aligned with values. The JSON key 'scorerId' lands in playerId and the key 'own' lands
     * in ownGoal.
     */
    private final String[] columnNames = new String[] { "fixtureId", "playerId", "min",  "ownGoal", "penalty", "forAway", "onPrevious", "period"};
    private String[] values;

    public Fixture$MatchStats$TeamStats$Goal(Fixture$MatchStats$TeamStats stats, JSONObject json, int fixtureId, boolean forAway, boolean onPrevious) throws JSONException {
        super(json, "Goals");
        teamStats = stats;
        if (!deleted) {
            values = new String[] { String.valueOf(fixtureId),
                    "" + json.optInt("scorerId"),
                    "" + json.optInt("min"),
                    json.optBoolean("own") ? "1" : "0",
                    json.optBoolean("penalty") ? "1" : "0",
                    forAway ? "1" : "0",
                    onPrevious ? "1" : "0",
                    json.optString("period")};
        }
    }

    @Override
    final UpdateParams getUpdateParams() {
        return new UpdateParams(columnNames, values);
    }
}
