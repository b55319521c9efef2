/*
 * Parses a club feed response into Club objects and a response status, and persist writes the
 * clubs through a transaction. The constructor picks one of three outcomes from responseCode: an
 * upgrade notice, a holding page with an optional description, or any other code, which parses
 * responseData into clubs. If the responseCode key is absent, nothing is parsed and the status
 * stays null. lastUpdate is read in every case.
 */
package com.raldazo.premierleague.core.model.feeds;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.raldazo.premierleague.core.model.Club;
import com.raldazo.premierleague.core.utils.L;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

public class Clubs implements IDataFeed {
    List<Club> clubs = Lists.newArrayList();
    /**
     * The same set is passed to every Club built in this feed's constructor.
     */
    Set<Integer> clubIds = Sets.newHashSet();

    private ResponseCodeResult responseCode;
    private boolean upgradeRequired;
    private String description;
    private int lastUpdate;

    public Clubs() {
    }

    public Clubs(JSONObject json) throws JSONException {
        if (json.has("responseCode")) {
            String code = json.getString("responseCode");
            switch (code) {
                case "UPGRADEREQUIRED":
                    L.log("Clubs() : 'Upgrade Required' Response");
                    this.responseCode = ResponseCodeResult.UPGRADE_REQUIRED;
                    this.upgradeRequired = true;
                    break;
                case "HOLDING":
                    L.log("Clubs() : 'Holding Page' Response");
                    this.responseCode = ResponseCodeResult.HOLDING;

                    if (json.has("description")) {
                        setDescription(json.getString("description"));
                    }
                    break;
                default:
                    L.log("Clubs() : Response = "+json.getString("responseCode"));
                    // Any code other than the two special ones is treated as data, and this is the
                    // only branch that parses clubs.
                    this.responseCode = ResponseCodeResult.OK_OTHER;
                    if (json.has("responseData")) {
                        ((JSONArray) json.getJSONArray("responseData")).forEach(new JSONArray.ForEach() {
                            @Override
                            public void accept(JSONObject obj) {
                                try {
                                    Club club = new Club(obj, clubIds);
                                    clubs.add(club);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                    break;
            }
        }

        lastUpdate = json.optInt("lastUpdate");
    }

    @Override
    public void persist(Transaction txn) {
        for (Club club : clubs)
            club.persist(txn);

    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        // A null or empty description leaves responseCode as it was; a non-empty one forces
        // HOLDING.
        if (description != null && description.length() > 0) {
            responseCode = ResponseCodeResult.HOLDING;
        }
    }

    public void setUpgradeRequired(boolean upgradeRequired) {
        this.upgradeRequired = upgradeRequired;
        // Passing false clears the flag but does not move responseCode away from UPGRADE_REQUIRED.
        if (upgradeRequired) {
            responseCode = ResponseCodeResult.UPGRADE_REQUIRED;
        }

    }

    public boolean isUpgradeRequired() {
        return upgradeRequired;
    }

    public ResponseCodeResult getResponseCode() {
        return responseCode;
    }

    /**
     * Holds the status of the parsed response; OK_OTHER covers every code except the two special
     * ones.
     */
    public enum ResponseCodeResult {
        UPGRADE_REQUIRED,
        HOLDING,
        OK_OTHER,
    }
}
