package com.raldazo.premierleague.core.model.feeds;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.raldazo.premierleague.core.model.Fixture;

public class SingleFixture implements IDataFeed {
	private Fixture fixture;
	public String id;
	public int lastUpdate; 


	/**
	 * When responseData is null or parsing throws, fixture stays null and persist does nothing.
	 * lastUpdate is still read either way.
	 */
	public SingleFixture(JSONObject json, boolean refreshMatchData, String id) {
		this.id = id;
		JSONObject responseData = json.optJSONObject("responseData");
		if (responseData != null) {
			try {
				fixture = new Fixture(responseData, refreshMatchData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		lastUpdate = json.optInt("lastUpdate");
	}

	@Override
	public void persist(Transaction txn) {
		if (fixture != null) {
			fixture.persist(txn);
		}		
	}

}
