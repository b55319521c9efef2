/*
 * Builds one Players row for a fixture from a lineup JSON object, tagged with the side (forAway)
 * and with whether it came from the preview's previous-match data (onPrevious).
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;

class Fixture$MatchStats$TeamStats$Player extends CMSObject {
    final Fixture$MatchStats$TeamStats teamStats;

    /**
     * Index-aligned with values. The constructor fills values only when the record is not deleted,
     * so a deleted player hands null values to UpdateParams.
     */
    private final String[] columnNames = new String[] { "fixtureId", "name", "shirtNo", "position",
            "forAway", "onPrevious" };
    private String[] values;

    public Fixture$MatchStats$TeamStats$Player(Fixture$MatchStats$TeamStats stats, JSONObject json, int fixtureId, boolean forAway, boolean onPrevious) throws JSONException {
        super(json, "Players");
        teamStats = stats;
        if (!deleted) {
            values = new String[] { String.valueOf(fixtureId),
                    json.optString("name"),
                    String.valueOf(json.optInt("shirtNo")),
                    json.optString("position"),
                    forAway ? "1" : "0",
                    onPrevious ? "1" : "0"};
        }
    }

    @Override
    final CMSObject.UpdateParams getUpdateParams() {
        return new UpdateParams(columnNames, values);
    }
}
