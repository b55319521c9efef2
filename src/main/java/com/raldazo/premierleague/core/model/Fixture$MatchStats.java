/*
 * Parses a fixture's match statistics: attendance, referee, period, half start times and one
 * TeamStats per side, then copies each team's score into homeScore/awayScore. The three-argument
 * constructor is also the base of MatchPreview, where onPrevious=true marks the team data as
 * previous-match. persist only hands off to the two teams.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;

class Fixture$MatchStats {
    final Fixture fixture;

    protected Fixture$MatchStats$TeamStats homeTeam;
    protected Fixture$MatchStats$TeamStats awayTeam;
    protected int attendance = -1;
    String referee;
    String period;
    public String firstHalfStartTime;
    public String secondHalfStartTime;

    public int homeScore = -1;
    public int awayScore = -1;

    public Fixture$MatchStats(Fixture fixture, JSONObject json) throws JSONException {
        this(fixture, json, false);
    }

    public Fixture$MatchStats(Fixture fixture, JSONObject json, boolean onPrevious) throws JSONException {
        this.fixture = fixture;
        // Defaults are reset here so that a null JSON yields -1 scores, -1 attendance and null
        // teams, all of which persist and Fixture tolerate.
        homeScore = -1;
        awayScore = -1;
        attendance = -1;
        if (json != null) {
            attendance = json.optInt("attendance", -1);
            // The away team gets forAway=true, so its child rows are stored with forAway set to 1.
            homeTeam = new Fixture$MatchStats$TeamStats(this, json.optJSONObject("homeTeam"), false, onPrevious);
            awayTeam = new Fixture$MatchStats$TeamStats(this, json.optJSONObject("awayTeam"), true, onPrevious);
            firstHalfStartTime = json.optString("firstHalfStartTime");
            secondHalfStartTime = json.optString("secondHalfStartTime");
            if (firstHalfStartTime != null) {
                // Converts the time text to epoch seconds. For example, a parsed time of
                // 1,700,000,000,123 ms is stored as "1700000000", because integer division drops
                // the milliseconds. Fixture's kickoffTimestamp, by contrast, stays in
                // milliseconds.
                firstHalfStartTime = "" + fixture.formatter.parse("yyyy-MM-dd'T'HH:mmZ", firstHalfStartTime).getTime() / 1000L;
            }
            if (secondHalfStartTime != null) {
                secondHalfStartTime = "" + fixture.formatter.parse("yyyy-MM-dd'T'HH:mmZ", secondHalfStartTime).getTime() / 1000L;
            }
            homeScore = homeTeam.score;
            awayScore = awayTeam.score;
            JSONObject refereeJson = json.optJSONObject("referee");
            if (refereeJson != null) {
                referee = refereeJson.optString("name");
            }
            period = json.optString("period");
        }
    }

    public void persist(Transaction transaction) {
        if (homeTeam != null) {
            homeTeam.persist(transaction);
        }
        if (awayTeam != null) {
            awayTeam.persist(transaction);
        }
    }
}
