/*
 * Fetches the clubs feed. requestData makes sure a feed timestamp is known, reading it from the
 * FeedTimestamps table while the in-memory value is still 1. requestClubs then builds a GET
 * request that carries that timestamp and the app flavour tag. The built request goes back through
 * callback, while the parsed Clubs, or a failure, arrives later through dataCallback. The public
 * clubs and loaded fields are shared state that the response handlers rewrite, so readers see the
 * latest feed once loaded is true.
 */
package com.raldazo.premierleague.core.controllers.datamanagers;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.HttpVerb;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate.NetworkResponse;
import com.raldazo.kirin.dependencies.db.Database.TxRunner;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.db.Transaction.RowSet;
import com.raldazo.kirin.dependencies.db.Transaction.TxRowsCB;
import com.raldazo.kirin.dependencies.json.JSONDelegate;
import com.raldazo.premierleague.core.controllers.AppStateController;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.DatabaseController;
import com.raldazo.premierleague.core.controllers.SettingsController;
import com.raldazo.premierleague.core.model.feeds.Clubs;
import com.raldazo.premierleague.core.utils.L;

import java.util.List;
import java.util.Map;

public class ClubDataManager extends DataManager {

	
	private static final DatabaseController database = DatabaseController.getInstance();
	static final JSONDelegate jsonDelegate = StaticDependencies.getInstance().getJSONDelegate();
	
	public boolean loaded;
	
    public Clubs clubs;
    
    /**
     * Feed timestamp sent as the ts query parameter; 1 means none has been read yet, and any
     * larger value stops requestData from querying the database again.
     */
    int timestamp = 1;
    
    public ClubDataManager() {
    	super(3600, "Clubs");
        clubs = new Clubs();
    }
      
    @Override
    protected final void requestData(final AsyncCallback1 callback,
    		final AsyncCallback1 dataCallback, Object param) {
    	
    	// Only a value above 1 counts as known, so if the table has no Clubs row the value stays 1
    	// and the next call queries the database again.
    	if (timestamp > 1) {
    		requestClubs(callback, dataCallback);
    	} else {
    		// Get the timestamp from the database
			final String sql = "SELECT time FROM FeedTimestamps WHERE name='Clubs'";
			database.execute(new TxRunner() {
				@Override
				public void onError() {
				}

				@Override
				public void run(Transaction tx) {
					
					final TxRowsCB cb = new TxRowsCB() {
						@Override
						public void onSuccess(RowSet rs) {
							// Takes the first column of the first row; with no row the request
							// still goes out with ts=1.
							if (!rs.rows.isEmpty()) {
								List<String> row = rs.rows.get(0).values;
								timestamp = Integer.valueOf(row.get(0));
							}
							// The request is built inside the row callback so that it uses the
							// timestamp just read rather than the default.
							requestClubs(callback, dataCallback);
						}
					};

					tx.execQueryWithRowsCB(sql, cb);
				}

				@Override
				public void onSuccess() {
				}
			});
    	}
    }
    private void requestClubs(AsyncCallback1<DataManager<Clubs, Void>.WebRequest> callback,
    		final AsyncCallback1<Clubs> dataCallback) {
    	// Example: with timestamp 1500 the URL ends in /clubs/all?ts=1500&app= followed by the
    	// flavour tag.
    	String url = AppStateController.getInstance().mainUrl + "/services/"
    			+ DataController.getServicePath() + "/clubs/all?ts=" + timestamp + "&app=" + AppStateController.getInstance().getFlavour().tag;

    	HttpRequest request = new HttpRequest(HttpVerb.GET,
    			url,
                new NetworkResponse() {

                    @Override
                    public void onResponse(int statusCode, String body, Map<String, String> headers) {
                    	// Cleared before parsing so that a parse error takes the no-argument branch,
                    	// rather than passing on the previous feed; an empty feed then replaces it.
                    	clubs = null;
                    	loaded = true;

						try {
	                        clubs = new Clubs(jsonDelegate.parse(body));
						} catch (Exception e) {
							L.logError(null, null, e);
						}

                        if (clubs != null) {
                            dataCallback.onSuccess(clubs);
                        } else {
                        	// A parse failure leaves an empty Clubs in place, so clubs is not left
                        	// null after the handler returns and the network-failure path can
                        	// still write into it.
                        	clubs = new Clubs();
                        	dataCallback.onFailure();
                        }

                    }

					@Override
					public void onFailure() {
						// On network failure the previous clubs feed is kept, and only its
						// description and upgrade flag are overwritten from settings.
						L.log("network fail, load from cache");
						String html = SettingsController.getInstance().getHoldingHtml();
						clubs.setDescription(html);
						
						boolean ur = SettingsController.getInstance().isUpgradeRequired();
						clubs.setUpgradeRequired(ur);
						
						// loaded is set on both paths, so it marks that a response or a failure
						// arrived, not that parsing worked.
						loaded = true;
						dataCallback.onFailure();
				}});

        // The caller receives the request before any response exists; results only come through
        // dataCallback.
        callback.onSuccess(request);
    }
}
