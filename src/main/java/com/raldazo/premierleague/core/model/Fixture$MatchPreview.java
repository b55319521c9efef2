/*
 * Parses a fixture's preview block and stores its form lists. It reuses the MatchStats parser in
 * previous-match mode (onPrevious=true), so team lineups and goals are tagged as previous and
 * bookings and subs are skipped. It then adds the stadium, the date, three facts and each side's
 * form. Fixture copies these fields into its previous* and matchFact columns, and persist writes
 * the team rows through the parent before rewriting FixtureForm.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;

class Fixture$MatchPreview extends Fixture$MatchStats {
    final Fixture fixture;

    /**
     * These stay -1 when the preview JSON is null. With JSON present they copy the parsed team
     * club ids, which are 0 if the 'homeTeam' or 'awayTeam' object is absent and -1 if it lacks
     * 'clubId'.
     */
    public int homeClubId = -1;
    public int awayClubId = -1;
    String stadiumName;
    String date;
    String fact1;
    String fact2;
    String fact3;
    Fixture$MatchPreview$FormItem[] homeForm;
    Fixture$MatchPreview$FormItem[] awayForm;

    public Fixture$MatchPreview(Fixture fixture, JSONObject json) throws JSONException {
        super(fixture, json, true);
        this.fixture = fixture;
        // A null preview leaves every field at its default, so Fixture can still read them without
        // null checks.
        if (json != null) {
            homeClubId = super.homeTeam.clubId;
            awayClubId = super.awayTeam.clubId;
            stadiumName = json.optString("stadium");
            date = json.optString("date");
            JSONArray array = json.optJSONArray("facts");
            if (array != null) {
                // Only the first three entries of 'facts' are read.
                fact1 = array.getString(0);
                fact2 = array.getString(1);
                fact3 = array.getString(2);
            }
            array = json.optJSONArray("homeForm");
            if (array != null) {
                homeForm = new Fixture$MatchPreview$FormItem[array.length()];
                for (int i = 0; i < homeForm.length; i++) {
                    homeForm[i] = new Fixture$MatchPreview$FormItem(this, array.getJSONObject(i));
                }
            }
            array = json.optJSONArray("awayForm");
            if (array != null) {
                awayForm = new Fixture$MatchPreview$FormItem[array.length()];
                for (int i = 0; i < awayForm.length; i++) {
                    awayForm[i] = new Fixture$MatchPreview$FormItem(this, array.getJSONObject(i));
                }
            }
        }
    }

    @Override
    public final void persist(Transaction transaction) {
        super.persist(transaction);
        // Form rows for this fixture are cleared first, even when the preview had no JSON, so the
        // stored form matches the latest parse instead of piling up. The forAway value 0 or 1 then
        // keeps the two lists apart.
        transaction.execUpdate("DELETE FROM FixtureForm WHERE fixtureId=?", new String[] {String.valueOf(fixture.id) });
        if (homeForm != null) {
            for (Fixture$MatchPreview$FormItem item : homeForm) {
                transaction.execUpdate("INSERT OR IGNORE INTO FixtureForm (fixtureId, forAway, teamAgainst, side, result) Values (?,?,?,?,?)",
                        new String[]{String.valueOf(fixture.id), "0",
                                item.teamAgainst, item.side, item.result});
            }
        }
        if (awayForm != null) {
            for (Fixture$MatchPreview$FormItem item : awayForm) {
                transaction.execUpdate("INSERT OR IGNORE INTO FixtureForm (fixtureId, forAway, teamAgainst, side, result) Values (?,?,?,?,?)",
                        new String[]{String.valueOf(fixture.id), "1",
                                item.teamAgainst, item.side, item.result});
            }
        }
    }
}
