package com.raldazo.premierleague.core.model.feeds;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.raldazo.premierleague.core.model.Fixture;

public class SingleFixture implements IDataFeed {
	private Fixture fixture;
	public String id;
	public int lastUpdate; 


	/**
	 * When json2 is null or parsing throws, fixture stays null and persist does nothing.
	 * lastUpdate is still read either way.
	 */
	public SingleFixture(JSONObject json, boolean refreshMatchData, String id) {
		this.id = id;
		JSONObject json2 = json.optJSONObject("responseData");
		if (json2 != null) {
			try {
				fixture = new Fixture(json2, refreshMatchData);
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
