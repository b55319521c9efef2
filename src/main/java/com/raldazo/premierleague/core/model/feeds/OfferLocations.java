/*
 * Parses an offer locations response into OfferLocation objects, and persist writes each one. A
 * TOOMANYRESULTS response code skips parsing entirely: loaded is false, the list stays empty and
 * lastUpdate keeps its default of zero, so persist writes nothing.
 */
package com.raldazo.premierleague.core.model.feeds;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.raldazo.premierleague.core.model.OfferLocation;
import com.google.common.collect.Lists;

import java.util.List;

public class OfferLocations implements IDataFeed {

	public int lastUpdate;
	public boolean tooManyResults = false;
	public final boolean loaded;

	List<OfferLocation> locations = Lists.newArrayList();
	

	public OfferLocations(JSONObject json) throws JSONException {
        // A missing or different responseCode leaves tooManyResults false, and responseData is
        // then required.
        tooManyResults = "TOOMANYRESULTS".equals(json.optString("responseCode"));
        loaded = !tooManyResults;
		if (!tooManyResults) {
	        json.getJSONArray("responseData").forEach(new JSONArray.ForEach() {
					@Override
					public void accept(JSONObject obj) {
						try {
							OfferLocation loc = new OfferLocation(obj);
							locations.add(loc);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				});
		
			lastUpdate = json.optInt("lastUpdate");
		}
	}
	
	@Override
	public void persist(Transaction txn) {
		for (OfferLocation loc : locations)
			loc.persist(txn);
	}

}
