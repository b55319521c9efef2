package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.AsyncCallback;
import com.raldazo.kirin.dependencies.db.Database;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.raldazo.premierleague.core.controllers.AppStateController;
import com.raldazo.premierleague.core.controllers.AppStateController.Environment;
import com.raldazo.premierleague.core.controllers.AppStateController.Flavour;
import com.raldazo.premierleague.core.controllers.AppStateController.Platform;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.DatabaseController;
import com.raldazo.premierleague.core.controllers.SettingsController;
import com.raldazo.premierleague.core.controllers.datamanagers.DataController;
import com.raldazo.premierleague.core.modules.natives.AppNative;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gwt.core.client.GWT;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The static methods use the most recently constructed instance. Before one exists, trackEvent and
 * requestDatasets do nothing.
 */
public class AppModule extends PremierLeagueModule<AppNative> {
	
	private static AppModule instance;
	
	public AppModule() {
		super(GWT.<AppNative> create(AppNative.class));
		instance = this;
	}
	
	/**
	 * Configure the app state; for the regular flavour, also load the favourite club's name.
	 * 
	 * @param platform name of the platform
	 * @param environment name of the environment
	 * @param mainUrl base URL of the app's server
	 * @param flavour name of the app flavour
	 */
	public static void configure(final String platform, final String environment, final String mainUrl, final String flavour) {
		
		// valueOf needs exact, case-sensitive enum constant names. An unknown name throws
		// IllegalArgumentException and null throws NullPointerException.
		AppStateController.getInstance().configure(Platform.valueOf(platform), Environment.valueOf(environment), 
				Flavour.valueOf(flavour), mainUrl);
		
		if (AppStateController.getInstance().getFlavour() == Flavour.REGULAR) {
			String favClubId = SettingsController.getInstance().getClub();
			if (favClubId != null) {
				loadClubName(favClubId);
			}
		}
		
	}

	/**
	 * Track an event
	 * @param eventName description of the event
	 */
	public static void trackEvent(String eventName) {
		trackEvent(eventName, new HashMap<String, String>());
	}

	/**
	 * Track an event, with additional data
	 * @param eventName
	 * @param props additional attributes of the event
	 */
	public static void trackEvent(String eventName, Map<String, String> props) {
		// The caller's map is copied, so it is never modified. The "environment" entry always
		// replaces any value the caller put under that key.
		Map<String,String> allProps = new HashMap<>(props);
		allProps.put("environment", AppStateController.getInstance().getEnvironment().name());

		if (instance != null)
			instance.getNativeObject().trackEvent(eventName, allProps.keySet().toArray(new String[0]), allProps.values().toArray(new String[0]));
	}
	
	/**
	 * Collect the requested dataset names and the names of the locally stored datasets
	 * 
	 * @param names the names of the requested datasets
	 */
	public static void requestDatasets(final Set<String> names) {
		// Nothing happens before an AppModule exists or outside the REGULAR flavour.
		if (instance == null) return;
		if (AppStateController.getInstance().getFlavour() == Flavour.REGULAR) {
			DataController.getInstance();
			DataManager.runDatabaseRequest(new DataManager.DataRequest(new DataManager.RowSetCallback () {
				@Override
				public void onResult(Transaction.RowSet rowSet) {
					// Turn rowSet into names
					List<String> localNames = Lists.newArrayList();
					// The first column of each row is taken as a table name. Spaces become
					// underscores to match dataset names, e.g. "Club News" becomes "Club_News".
					for (Transaction.RowSet.Row row : rowSet.rows) {
						String tableName = row.values.get(0);
						String jsonName = tableName.replace(' ', '_');
						localNames.add(jsonName);
					}
					// DEBUG is always added to the local names, but to the requested names only in
					// STAGE. This mutates names, so the caller must pass a modifiable set.
					localNames.add("DEBUG");
					if (AppStateController.getInstance().getEnvironment() == Environment.STAGE)
						names.add("DEBUG");
					names.toArray(new String[0]);
					localNames.toArray(new String[0]);
				}
			}));
			
		}
	    

	}

	public static void loadClubName(final String clubId) {
		if (AppStateController.getInstance().getFlavour() == Flavour.REGULAR) {
			AsyncCallback.AsyncCallback1 callback = new AsyncCallback.AsyncCallback1() {
				
				@Override
				public void onFailure() {
					// Nothing
				}
				
				@Override
				public void onSuccess(Object name) {
					// The club name is requested as a dataset with spaces turned into underscores,
					// e.g. "Some Club" becomes "Some_Club".
					requestDatasets(Sets.newHashSet(((String) name).replace(' ', '_')));
				}
			};
			DatabaseController.getInstance().execute(new Database.TxRunner() {
				// name of the club, once found
				String name;
				
				@Override
				public void run(Transaction txn) {
					String sql = "SELECT name FROM Clubs WHERE id=?";
					String[] args = new String[] { clubId };
					txn.execQueryWithJSONCB(sql, args, new Transaction.TxJSONCB() {
						@Override
						public void onSuccess(JSONArray results) {
							// name is set only when exactly one row matches. Zero or several
							// matches leave it null.
							if (results.length() == 1) {
								try {
									JSONObject row = results.getJSONObject(0);
									name = row.getString("name");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
				}
				@Override
				public void onError() {
					callback.onFailure();
				}
				@Override
				public void onSuccess() {
					// A name that was not found fails, as a failed query does.
					if (name != null) {
						callback.onSuccess(name);
					} else {
						callback.onFailure();
					}
				}
			});
		}
	}
	
}
