/*
 * Picks the forecast period that matches a given hour from a weather response and writes its type
 * and temperature onto one fixture row. If no period matches or parsing throws, both values stay
 * -1, and persist still writes them.
 */
package com.raldazo.premierleague.core.model.feeds;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONObject;

import java.util.Date;

public class Weather implements IDataFeed {

	private final String fixtureId;
	private int temperature = -1;
	public int type = -1;
	private final int timestamp = (int) (new Date().getTime() / 1000);
	
	public Weather(JSONObject weatherJson, int hour, String fixtureId) {
		this.fixtureId = fixtureId;
		try {
			// The hour is rounded down to a multiple of three before matching, so 17 becomes 15
			// and 2 becomes 0. The first matching period is used.
			int roundedHour = (hour / 3) * 3;
			JSONArray samples = weatherJson.getJSONArray("periods");
			int count = samples.length();
			for (int i=0; i<count; i++) {
				JSONObject sample = samples.getJSONObject(i);
				int sampleHour = sample.getInt("hour");
				if (sampleHour == roundedHour) {
					temperature = sample.getInt("temp");
					type = sample.getInt("type");
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void persist(Transaction txn) {
		txn.execUpdate("UPDATE Fixtures SET weatherType=?, weatherTemperature=?, weatherTimestamp=? WHERE id=?",
				new String[] { type+"", temperature+"", timestamp+"", fixtureId });
	}

}
