/*
 * Turns one fixture JSON object into a single Fixtures row plus its child records. The constructor
 * parses the preview and stats sub-objects, derives the kickoff and sso timestamps, fills values
 * in columnNames order, flags missing stats, and collects offers and tickets. persist lets
 * CMSObject write the row. It then deletes the fixture's child rows if the record is marked
 * deleted; otherwise it writes the preview, the stats, the offers with their link rows, and the
 * tickets.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.Formatter;
import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.raldazo.premierleague.core.utils.L;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

public class Fixture extends CMSObject {

    /**
     * Index i here names the column for values[i]. markMissingFields and getUpdateParams rely on
     * that alignment, so inserting a column means shifting every hard-coded index.
     */
    private String[] columnNames = new String [] {"dateAndTime",                // 0
            "kickoffTimestamp",
            "ssoEndTimestamp",
            "homeClubId",
            "awayClubId",
            "homeScore",
            "awayScore",
            "referee",
            "attendance",
            "previousStadiumName",
            "previousAttendance",
            "previousHomeClubId",   // 11
            "previousAwayClubId",
            "previousHomeScore",
            "previousAwayScore",
            "previousDate",
            "period",
            "ticketText",
            "ticketPhone",
            "ticketWeb1",
            "ticketWeb2",
            "ticketWeb1Name",
            "ticketWeb2Name",
            "ticketSoldOut",
            "matchFact1",
            "matchFact2",
            "matchFact3",
            "firstHalfStartTime",
            "secondHalfStartTime",
            "accessTText"
    };
    private String[] values;
    /**
     * Parallel to values; set by markMissingFields and passed to UpdateParams together with the
     * columns.
     */
    private boolean[] fieldFlags;
    private List<Offer> offers;
    private Fixture$MatchStats matchStats;
    private Fixture$MatchPreview matchPreview;
    /**
     * Field initializers run after the CMSObject constructor returns but before this constructor's
     * body, so formatter is ready when MatchStats parses the half start times.
     */
    Formatter formatter = StaticDependencies.getInstance().getFormatter();

    public Fixture(JSONObject json, boolean markMissingStats) throws JSONException {
        super(json, "Fixtures");
        if (!deleted) {
            // dateAndTime, homeClubId and awayClubId are read with throwing getters; every other
            // key uses an opt* getter and may be absent.
            String dateAndTime = json.getString("dateAndTime");
            String ticketText = json.optString("tText");
            String ticketPhone = json.optString("tPhone");
            String ticketWeb1 = json.optString("tWeb1");
            String ticketWeb2 = json.optString("tWeb2");
            String ticketWebName1 = json.optString("tWebName1");
            String ticketWebName2 = json.optString("tWebName2");
            String accessTField = json.optString("accessTText");
            boolean ticketSoldOut = json.optBoolean("tSoldOut", false);
            JSONObject preview = json.optJSONObject("matchPreview");
            // Both objects are built even when their JSON is absent, so the values array below can
            // read their fields without null checks. An absent block yields -1 numbers and null
            // strings.
            matchPreview = new Fixture$MatchPreview(this, preview);
            JSONObject stats = json.optJSONObject("matchStats");
            matchStats = new Fixture$MatchStats(this, stats);
            Date kickoff = Offer.parseDate(dateAndTime);
            Date sso = new Date(kickoff.getTime());
            // Date's setters normalise overflow, so a kickoff at 15:00 on day D becomes 16:30 on
            // day D+2: 90 minutes later, then 48 hours later.
            sso.setMinutes(sso.getMinutes() + 90);
            sso.setHours(sso.getHours() + 48);

            // Every entry is a string: numbers are concatenated into decimal text, and kickoff and
            // sso are epoch milliseconds.
            values = new String[]{
                    dateAndTime,                                            // 0
                    ""+kickoff.getTime(),
                    ""+sso.getTime(),
                    ""+json.getInt("homeClubId"),
                    ""+json.getInt("awayClubId"),
                    ""+matchStats.homeScore,
                    ""+matchStats.awayScore,
                    matchStats.referee,
                    ""+matchStats.attendance,
                    matchPreview.stadiumName,                               // 9
                    ""+matchPreview.attendance,
                    idToString(matchPreview.homeClubId),
                    idToString(matchPreview.awayClubId),
                    ""+matchPreview.homeScore,
                    ""+matchPreview.awayScore,
                    matchPreview.date,
                    matchStats.period,
                    ticketText,
                    ticketPhone,
                    ticketWeb1,                                             // 19
                    ticketWeb2,
                    ticketWebName1,
                    ticketWebName2,
                    ticketSoldOut ? "1" : "0",
                    matchPreview.fact1,
                    matchPreview.fact2,
                    matchPreview.fact3,
                    matchStats.firstHalfStartTime,
                    matchStats.secondHalfStartTime,
                    accessTField
            };
            // Must run after values is filled, because it inspects values.
            markMissingFields(markMissingStats);
            JSONArray array = json.optJSONArray("offers");
            if (array != null) {
                offers = Lists.newArrayList();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    try {
                        // A malformed offer is logged and skipped without losing the others.
                        offers.add(new Offer(array.getJSONObject(i), -1, null));
                    } catch (JSONException e) {
                        L.logException(e);
                    }
                }
            }
            array = json.optJSONArray("ticketInfo");
            if (array != null) {
                tickets = Lists.newArrayList();
                array.forEach(new JSONArray.ForEach() {
                    @Override
                    public void accept(JSONObject value) {
                        try {
                            // The fixture's id is passed so that each Tickets row is keyed to this
                            // fixture.
                            tickets.add(new Fixture$Ticket(Fixture.this, value, id));
                        } catch (JSONException e) {
                            L.logException(e);
                        }
                    }
                });
            }
        }
    }

    // With markMissingStats set, fields whose values are missing are flagged false
    private void markMissingFields(boolean markMissingStats) {
        // Every flag starts as true and is cleared only in the markMissingStats branch: a numeric
        // field counts as missing when it equals "-1", and a text field when it is null. For
        // example, a fixture with no matchStats block keeps homeScore at -1, so values[5] is "-1"
        // and fieldFlags[5] becomes false.
        fieldFlags = new boolean[values.length];
        for (int i = 0; i < fieldFlags.length; i++) {
            fieldFlags[i] = true;
        }
        if (markMissingStats) {
            // Indices follow columnNames: 3-4 are the club ids; 5-8 are the current scores,
            // referee and attendance; 9-14 are the previous-match stadium, attendance, club ids
            // and scores.
            if ("-1".equals(values[3])) fieldFlags[3] = false;
            if ("-1".equals(values[4])) fieldFlags[4] = false;

            if ("-1".equals(values[5])) fieldFlags[5] = false;
            if ("-1".equals(values[6])) fieldFlags[6] = false;
            if (values[7] == null) fieldFlags[7] = false;
            if ("-1".equals(values[8])) fieldFlags[8] = false;
            if (values[9] == null) fieldFlags[9] = false;
            if ("-1".equals(values[10])) fieldFlags[10] = false;

            if (values[11] == null) fieldFlags[11] = false;
            if (values[12] == null) fieldFlags[12] = false;
            if ("-1".equals(values[13])) fieldFlags[13] = false;
            if ("-1".equals(values[14])) fieldFlags[14] = false;
            if (values[22] == null) fieldFlags[22] = false;
            if (values[23] == null) fieldFlags[23] = false;
            if (values[24] == null) fieldFlags[24] = false;
            if (values[25] == null) fieldFlags[25] = false;
            if (values[26] == null) fieldFlags[26] = false;
        }
    }

    @Override
    final UpdateParams getUpdateParams() {
        return new UpdateParams(columnNames, values, fieldFlags);
    }


    List<Fixture$Ticket> tickets;
    @Override
    public final void persist(Transaction transaction) {
        // CMSObject's persist runs for deleted and live fixtures alike; the branch below handles
        // only the child tables.
        super.persist(transaction);
        if (deleted) {
            // Child rows are removed by fixtureId directly rather than through their own objects,
            // because nothing is parsed for a deleted fixture.
            transaction.execUpdate("DELETE FROM Players WHERE fixtureId=" + id);
            transaction.execUpdate("DELETE FROM Goals WHERE fixtureId=" + id);
            transaction.execUpdate("DELETE FROM Bookings WHERE fixtureId=" + id);
            transaction.execUpdate("DELETE FROM Subs WHERE fixtureId=" + id);
            transaction.execUpdate("DELETE FROM FixtureOffers WHERE fixtureId=" + id);
            transaction.execUpdate("DELETE FROM Tickets WHERE fixtureId=" + id);
        }
        else {
            // The preview is written before the stats. Both produce Player and Goal records, which
            // are told apart by their onPrevious column.
            matchPreview.persist(transaction);
            matchStats.persist(transaction);
            if (offers != null) {
                for (Offer offer : offers) {
                    offer.persist(transaction);
                    // The link row is added only for offers that are still live after their own
                    // persist.
                    if (!offer.deleted) {
                        transaction.execUpdate("INSERT OR IGNORE INTO FixtureOffers (fixtureId,offerId) VALUES (?,?)", new String[]{String.valueOf(id), String.valueOf(offer.id)});
                    }
                }
            }
            if (tickets != null) {
                for (Fixture$Ticket ticket : tickets) {
                    ticket.persist(transaction);
                }
            }
        }
    }

}
