/*
 * Supplies the map JSON for a stadium, together with the URL prefix its assets live under, through
 * a single shared instance. getJson first looks up the owning club's abbreviation in the database.
 * It then answers from an in-memory map, from the network or from the MapsJson table, depending on
 * what is cached and on the RequestType. A successful download is written to MapsJson and cached,
 * and a failed or non-200 request falls back to the stored copy through loadStoredJson. Every
 * result reaches the caller through an AsyncCallback2, either as the JSON and the prefix or as
 * onFailure.
 */
package com.raldazo.premierleague.core.controllers;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback2;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.HttpVerb;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.NetworkResponse;
import com.raldazo.kirin.dependencies.db.Database.TxRunner;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.db.Transaction.TxJSONCB;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.premierleague.core.utils.SDs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MapJsonDataController {

    /**
     * Keyed by stadium id and holds JSON already returned once, so later getJson calls for that
     * stadium answer from here whatever the RequestType. Entries are only added in this class,
     * never removed.
     */
    private Map<String,String> cached = new HashMap<String,String>();

    static final DatabaseController db = DatabaseController.getInstance();
    static final NetworkDelegate nd = SDs.getNetworkDelegate();

    private static MapJsonDataController instance;
    public enum RequestType {
        UseNetwork,
        LocalOnly
    }

    private MapJsonDataController() {
    }

    /**
     * Created on the first call and shared after that, so the cached map lives as long as this
     * instance.
     */
    public static MapJsonDataController getInstance() {
        if (instance==null)
            instance = new MapJsonDataController();
        return instance;
    }

    /**
     * Joins the configured maps URL and the lower-cased abbreviation with a slash, so "ARS" gives
     * mapsUrl + "/ars". Locale.US keeps lower-casing from following locale rules such as the
     * Turkish dotless i. mapsUrl is read fresh from AppStateController on each call.
     */
    private static String buildUrlPrefix(String abv) {
        AppStateController asc = AppStateController.getInstance();
        String prefix = String.format("%s/%s",
                asc.mapsUrl,abv.toLowerCase(Locale.US));
        return prefix;
    }


    /**
     * jsonResult stays null unless results.length() equals 1 and the "json" field reads without a
     * JSONException.
     */
    private class RetrieveStoredJsonCB implements TxJSONCB {
        String jsonResult;
        @Override
        public void onSuccess(JSONArray results) {
            if (results.length()==1) {
                try {
                    jsonResult = results.getJSONObject(0).getString("json");
                } catch (JSONException e) {
                    jsonResult = null;
                    e.printStackTrace();
                }
            } else {
                jsonResult = null;
            }
        }
    }
    /**
     * Passes the stored json for stadiumId to cb, or null when none is read or the database fails.
     * Only cb.onSuccess(String) is called, never cb.onFailure().
     */
    final void loadStoredJson(final String stadiumId, final AsyncCallback1<String> cb) {
        final String query = "SELECT json FROM MapsJson WHERE stadiumId=?";
        // Made outside the runner so that onSuccess below can read the value the query callback
        // stored during run.
        final RetrieveStoredJsonCB jsonCB = new RetrieveStoredJsonCB();
        db.execute(new TxRunner() {
            @Override
            public void onSuccess() {
                cb.onSuccess(jsonCB.jsonResult);
            }

            @Override
            public void run(Transaction tx) {
                tx.execQueryWithJSONCB(query, new String[]{stadiumId}, jsonCB);
            }

            @Override
            public void onError() {
                cb.onSuccess(null);
            }
        });
    }

    public final void getJson(final String stadiumId, final RequestType reqType, final AsyncCallback2<String,String> cb) {
        // The subquery maps the stadium to its club, so the abbreviation comes from that club's
        // row.
        final String query = "SELECT abbreviation FROM Clubs WHERE Clubs.id IN (SELECT clubId FROM Stadiums WHERE id=?)";
        final AsyncCallback1<String> clubCallback = new AsyncCallback1<String>() {
            @Override
            public void onSuccess(final String club) {
                // Checked only after the club lookup, because even a cached answer needs the
                // abbreviation for the URL prefix.
                if (cached.containsKey(stadiumId)) {
                    // memory cached
                    cb.onSuccess(cached.get(stadiumId), buildUrlPrefix(club));
                } else {
                    // UseNetwork first tries to download prefix + "/model.json", for example
                    // mapsUrl + "/ars/model.json". LocalOnly goes straight to the MapsJson table.
                    if (reqType==RequestType.UseNetwork) {
                        // not in memory. fetch via network
                        nd.request(HttpVerb.GET, buildUrlPrefix(club)+"/model.json", new NetworkResponse() {
                            @Override
                            protected void onFailure() {
                                // A failed request falls back to the stored copy. A hit is cached,
                                // so later calls for this stadium skip the network.
                                loadStoredJson(stadiumId, new AsyncCallback1<String>() {
                                    @Override
                                    public void onSuccess(String json) {
                                        if (json!=null) {
                                            cached.put(stadiumId,json);
                                            cb.onSuccess(json, buildUrlPrefix(club));
                                        } else {
                                            cb.onFailure();
                                        }
                                    }
                                    @Override
                                    public void onFailure() { /* not called by loadStoredJson */ }
                                });
                            }
                            @Override
                            protected void onResponse(int httpCode, final String json, Map<String,String> headers) {
                                // Only 200 counts as a download; any other code, such as 304 or
                                // 404, falls back to the stored copy.
                                if (httpCode == 200) {
                                    // Caching and the callback wait until the database write has
                                    // finished or failed.
                                    db.execute(new TxRunner() {
                                        @Override
                                        public void run(Transaction tx) {
                                            // update or insert Json into local DB
                                            tx.execUpdate("INSERT OR REPLACE INTO MapsJson (stadiumId,json) " +
                                                    "VALUES (?,?)", new String[]{stadiumId, json});
                                        }
                                        @Override
                                        public void onSuccess() {
                                            cached.put(stadiumId,json);
                                            cb.onSuccess(json, buildUrlPrefix(club));
                                        }
                                        @Override
                                        public void onError() {
                                            // Not stored, but still cached and passed on.
                                            onSuccess();
                                        }
                                    });
                                } else {
                                    // We performed a network request and got an inappropriate error code!
                                    loadStoredJson(stadiumId, new AsyncCallback1<String>() {
                                        @Override
                                        public void onSuccess(String json) {
                                            if (json!=null) {
                                                // The stored copy is passed on but not cached, so a
                                                // later UseNetwork call tries the download again.
                                                cb.onSuccess(json, buildUrlPrefix(club));
                                            } else {
                                                cb.onFailure();
                                            }
                                        }
                                        @Override
                                        public void onFailure() { }

                                    });
                                }
                            }
                        });
                    } else {
                        // not in memory. load via DB
                        loadStoredJson(stadiumId, new AsyncCallback1<String>() {
                            @Override
                            public void onSuccess(String json) {
                                if (json!=null) {
                                    cached.put(stadiumId,json);
                                    cb.onSuccess(json, buildUrlPrefix(club));
                                } else {
                                    cb.onFailure();
                                }
                            }
                            @Override
                            public void onFailure() { /* not called by loadStoredJson */ }
                        });
                    }
                }
            }

            @Override
            public void onFailure() {
                // A failed club lookup ends the request without touching the cache, the network or
                // the stored JSON.
                cb.onFailure();
            }
        };


        // On a JSONException, such as no club row, abbreviation stays null and cb fails.
        db.execute(new TxRunner() {
            String abbreviation;
            @Override
            public void onSuccess() {
                if (abbreviation != null) {
                    clubCallback.onSuccess(abbreviation);
                } else {
                    clubCallback.onFailure();
                }
            }

            @Override
            public void run(Transaction tx) {
                tx.execQueryWithJSONCB(query, new String[]{stadiumId}, new TxJSONCB() {
                    @Override
                    public void onSuccess(JSONArray results) {
                        try {
                            // Only the first row is read; any further rows are ignored.
                            abbreviation = results.getJSONObject(0).getString("abbreviation");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError() {
                // A database error fails the request the same way as a missing club.
                clubCallback.onFailure();
            }
        });
    }




}
