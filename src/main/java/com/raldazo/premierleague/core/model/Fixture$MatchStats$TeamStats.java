/*
 * Parses one team's block of match data and persists its child records. The constructor fills the
 * players, goals, bookings and subs lists from JSON arrays. It passes each child the fixture id,
 * reached through matchStats.fixture, along with the side and previous-match flags. persist then
 * writes the lists in that order inside the caller's transaction. A list stays null when its array
 * is absent, and persist skips null lists.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.raldazo.premierleague.core.utils.L;
import com.google.common.collect.Lists;

import java.util.List;

class Fixture$MatchStats$TeamStats {
    final Fixture$MatchStats matchStats;

    /**
     * The value -1 means no score and is kept when the team JSON is null. MatchStats copies it
     * into homeScore/awayScore, and Fixture may flag it as missing.
     */
    public int score = -1;
    /**
     * Left at 0 when the team JSON is null, and set to -1 when the JSON lacks 'clubId'.
     */
    int clubId;

    List<Fixture$MatchStats$TeamStats$Player> players;
    List<Fixture$MatchStats$TeamStats$Goal> goals;
    List<Fixture$MatchStats$TeamStats$Booking> bookings;
    List<Fixture$MatchStats$TeamStats$Sub> subs;

    public Fixture$MatchStats$TeamStats(Fixture$MatchStats stats, JSONObject json, final boolean forAway, final boolean onPrevious) throws JSONException {
        matchStats = stats;
        score = -1;
        if (json != null) {
            clubId = json.optInt("clubId", -1);
            score = json.optInt("score");
            JSONArray array = json.optJSONArray("players");
            if (array != null) {
                // The list is created only when the array exists, so null means absent and an
                // empty list means present but empty.
                players = Lists.newArrayList();
                array.forEach(new JSONArray.ForEach() {
                    @Override
                    public void accept(JSONObject value) {
                        try {
                            // A malformed entry is logged and skipped, and the remaining players
                            // are still parsed.
                            players.add(new Fixture$MatchStats$TeamStats$Player(Fixture$MatchStats$TeamStats.this, value, matchStats.fixture.id, forAway, onPrevious));
                        } catch (JSONException e) {
                            L.logException(e);
                        }
                    }
                });
            }
            array = json.optJSONArray("goals");
            if (array != null) {
                goals = Lists.newArrayList();
                array.forEach(new JSONArray.ForEach() {
                    @Override
                    public void accept(JSONObject value) {
                        try {
                            // Goals carry forAway and onPrevious so that home and away goals,
                            // current and previous, share one table.
                            goals.add(new Fixture$MatchStats$TeamStats$Goal(Fixture$MatchStats$TeamStats.this, value, matchStats.fixture.id, forAway, onPrevious));
                        } catch (JSONException e) {
                            L.logException(e);
                        }
                    }
                });
            }
            // Bookings and subs belong only to the current match. In previous-match mode, which
            // MatchPreview uses, they stay null and nothing is written for them.
            if (!onPrevious) {
                array = json.optJSONArray("bookings");
                if (array != null) {
                    bookings = Lists.newArrayList();
                    array.forEach(new JSONArray.ForEach() {
                        @Override
                        public void accept(JSONObject value) {
                            try {
                                bookings.add(new Fixture$MatchStats$TeamStats$Booking(Fixture$MatchStats$TeamStats.this, value, matchStats.fixture.id));
                            } catch (JSONException e) {
                                L.logException(e);
                            }
                        }
                    });
                }
                array = json.optJSONArray("subs");
                if (array != null) {
                    subs = Lists.newArrayList();
                    array.forEach(new JSONArray.ForEach() {
                        @Override
                        public void accept(JSONObject value) {
                            try {
                                // Subs are tagged with the side only.
                                subs.add(new Fixture$MatchStats$TeamStats$Sub(Fixture$MatchStats$TeamStats.this, value, matchStats.fixture.id, forAway));
                            } catch (JSONException e) {
                                L.logException(e);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Each child's inherited persist is called with the caller's transaction; no transaction is
     * begun or committed here.
     */
    public final void persist(Transaction transaction) {
        if (players != null) {
            for (Fixture$MatchStats$TeamStats$Player x : players) {
                x.persist(transaction);
            }
        }
        if (goals != null) {
            for (Fixture$MatchStats$TeamStats$Goal x : goals) {
                x.persist(transaction);
            }
        }
        if (bookings != null) {
            for (Fixture$MatchStats$TeamStats$Booking x : bookings) {
                x.persist(transaction);
            }
        }
        if (subs != null) {
            for (Fixture$MatchStats$TeamStats$Sub x : subs) {
                x.persist(transaction);
            }
        }
    }
}
