/*
 * Fetches one club's fixtures feed. requestData casts param to a club id and reads that club's
 * stored fixtures timestamp from the Clubs table. Inside the query callback it builds a GET
 * request whose path depends on the app flavour and whose ts parameter is that timestamp. The
 * response handler first records the clock offset from the server's Date header, then parses a
 * Fixtures feed and reports it or a failure through dataCallback. saveFeed writes the feed's
 * lastUpdate back to the Clubs row and the matching Fixtures rows, which is what the next
 * requestData reads.
 */
package com.raldazo.premierleague.core.controllers.datamanagers;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.HttpVerb;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.NetworkResponse;
import com.raldazo.kirin.dependencies.db.Database.TxRunner;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.db.Transaction.TxJSONCB;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONDelegate;
import com.raldazo.premierleague.core.controllers.AppStateController;
import com.raldazo.premierleague.core.controllers.AppStateController.Flavour;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.DatabaseController;
import com.raldazo.premierleague.core.controllers.SettingsController;
import com.raldazo.premierleague.core.model.feeds.Fixtures;
import com.raldazo.premierleague.core.model.feeds.IDataFeed;
import com.raldazo.premierleague.core.utils.L;

import java.util.Date;
import java.util.Map;

public class FixturesDataManager extends DataManager {
    /**
     * Column read by requestData and written by saveFeed; both queries splice this name into SQL,
     * so it must match a column of Clubs.
     */
    final String timestampColumn = "fixturesAwayTimestamp";

    private final SingleFixtureDataManager singleFixtureManager;
    
	static final JSONDelegate jsonDelegate = StaticDependencies.getInstance().getJSONDelegate();

	public FixturesDataManager(SingleFixtureDataManager singleFix) {
		super(3600, "Fixtures");
		this.singleFixtureManager = singleFix;
	}
	
	 private static final DatabaseController database = DatabaseController.getInstance();
	 
	 @Override
	 protected final void requestData(final AsyncCallback1 callback,
	    		final AsyncCallback1 dataCallback, Object param) {
		 // param must be a String club id; it is bound as a query argument and also placed
		 // directly in the URL path.
		 final String clubId = (String)param;
		 final String sql = "SELECT " + timestampColumn + " FROM Clubs WHERE id=?";
		 
		 final TxRunner dba = new TxRunner() {

			@Override
			public void run(Transaction tx) {
				
				
				final TxJSONCB cb = new TxJSONCB() {
					@Override
					public void onSuccess(JSONArray rs) {
						// 1 is the default when no row matches or the column cannot be read; in
						// that case the exception is printed and the request still goes out.
						int timestamp = 1;
						
						// Only exactly one row is used; zero or several rows leave the default.
						if (rs.length() == 1) {
							try {
								timestamp = rs.getJSONObject(0).getInt(timestampColumn);
							} catch (Exception e) {
								// There is an error here, we suspect that there isn't the column in the database
								System.out.println("Couldn't find column " + timestampColumn);
								System.out.println(rs.toString());
								e.printStackTrace();
							}
						}
						
						// Whether a real stored timestamp was found is passed to the Fixtures
						// constructor along with the club id.
						final boolean timestampExists = timestamp > 1;

						// Always get the fixtures for the requested clubId, passing the stored timestamp in the request
						String fixturesUrlSnippet = (AppStateController.getInstance().getFlavour() == Flavour.ACCESSIBILITY ? "allfixtures" : "awayfixtures");
						String url = AppStateController.getInstance().mainUrl + "/services/"
								+ DataController.getServicePath() + "/clubs/"
								+ clubId + "/" + fixturesUrlSnippet + "?ts="
								+ timestamp + "&app=" + AppStateController.getInstance().getFlavour().tag;
	                	// The request is built inside the query callback, so callback receives it
	                	// only after the database read completes.
	                	HttpRequest request = new HttpRequest(HttpVerb.GET,
	                			url,
	                            new NetworkResponse() {

	                                @Override
	                                public void onResponse(int statusCode, String body, Map<String, String> headers) {
	                                	// update the user's timeOffset
	                            		Date timeNow = new Date();
	                            		String dh = headers.get("Date");
	                            		// If the Date header is missing or cannot be parsed, the
	                            		// error is logged and an offset of 0 is stored.
	                            		long timeOffset = 0;
	                            		try {
	                            			Date sDate = StaticDependencies.getInstance().getFormatter().parse(
	                            					"EEE, dd MMM yyyy HH:mm:ss z",
	                            					dh);
	                            			// Offset in seconds, device time minus server time: a
	                            			// device clock at 10:00:05 against a header of
	                            			// 10:00:00 gives 5, and integer division drops the
	                            			// sub-second part.
	                            			timeOffset = (timeNow.getTime()
	                            					- sDate.getTime()) / 1000;
	                            		} catch (Throwable e) {
	                            			L.logError("server date crash", "dateHeader: " + dh, e);
	                            		}
	                            		// Stored on every response, before the body is parsed, so
	                            		// even a body that fails to parse still updates the
	                            		// offset.
	                            		SettingsController.getInstance().setTimeOffset(timeOffset);

	                                	Fixtures dataFeed = null;

										try {
	                                        dataFeed = new Fixtures(jsonDelegate.parse(body), timestampExists, clubId);
										} catch (Exception e) {
											L.logException(e);
										}

	                                    if (dataFeed != null) {
											dataCallback.onSuccess(dataFeed);
	                                    } else {
	                                    	dataCallback.onFailure();
	                                    }

	                                }

									@Override
									public void onFailure() {
										dataCallback.onFailure();
									}});

	                	callback.onSuccess(request);
					}
				};

				tx.execQueryWithJSONCB(sql, new String[]{clubId}, cb);
				
		}

			@Override
			public void onError() {}
			@Override
			public void onSuccess() {}
		 };

		 database.execute(dba);
		 
	 }

    @Override
    protected final void saveFeed(IDataFeed feed, Transaction tx) {
        Fixtures fixtures = (Fixtures) feed;
        // A lastUpdate of 0 or less writes nothing and keeps the previously stored timestamp.
        if (fixtures.lastUpdate > 0) { // check they even returned a timestamp
            final String timestampSql = "UPDATE Clubs SET " + timestampColumn + "=? WHERE id=?";
            // Example: lastUpdate 1500 for club id 7 stores 1500 in that club's row, which the
            // next requestData sends as ts=1500.
            String[] timestampArgs = {"" + fixtures.lastUpdate, fixtures.id};
            tx.execUpdate(timestampSql, timestampArgs);

            // Some fancy ones to set the timestamp on fixtures themselves
            String[] fixturesArgs;
            String fixturesSql;

            // Accessibility feeds cover home and away fixtures, so both club columns are matched;
            // other flavours fetched only away fixtures, so only those rows are stamped.
            if (AppStateController.getInstance().getFlavour() == Flavour.ACCESSIBILITY) {
                fixturesSql = "UPDATE Fixtures SET fixtureTimestamp=? WHERE homeClubId=? OR awayClubId=?";

                fixturesArgs = new String[]{"" + fixtures.lastUpdate, fixtures.id, fixtures.id};
            } else {
                fixturesSql = "UPDATE Fixtures SET " +
                        "fixtureTimestamp=? " +
                        "WHERE awayClubId=?";

                fixturesArgs = new String[]{"" + fixtures.lastUpdate, fixtures.id};
            }

            tx.execUpdate(fixturesSql, fixturesArgs);
        }
    }

	@Override
	public final void reset() {
		super.reset();
		// Resetting this manager also resets the single-fixture manager given to the constructor,
		// so both are cleared together.
		singleFixtureManager.reset();
	}
}
