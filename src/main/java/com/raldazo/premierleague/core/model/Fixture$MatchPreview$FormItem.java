/*
 * Holds one recent-form entry for a match preview: the 'vs', 'side' and 'result' strings, read
 * with getString so that a bad entry's JSONException propagates out of the MatchPreview
 * constructor.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;

class Fixture$MatchPreview$FormItem {
    final Fixture$MatchPreview preview;

    String teamAgainst;
    String side;
    String result;

    public Fixture$MatchPreview$FormItem(Fixture$MatchPreview preview, JSONObject json) throws JSONException {
        this.preview = preview;
        teamAgainst = json.getString("vs");
        side = json.getString("side");
        result = json.getString("result");
    }
}
