/*
 * Parses the list of details for one stadium access entry from a JSON array and inserts one
 * StadiumAccessDetails row per element. Each detail keeps a reference to its parent for the shared
 * stadiumId and accessId, and its array index becomes its ordering.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StadiumAccessDetails {
	
	private List<StadiumAccessDetail> details = new ArrayList<StadiumAccessDetail>();
	final int stadiumId;
	final int accessId;
	
	public StadiumAccessDetails(int stadiumId, int accessId, JSONArray detailsJSON) throws JSONException {
		this.stadiumId = stadiumId;
		this.accessId = accessId;
		// A null array leaves the list empty, so save then writes nothing.
		if (detailsJSON == null) return;
		for (int i = 0; i < detailsJSON.length(); i++) {
			JSONObject detailJSON = detailsJSON.getJSONObject(i);
			details.add(new StadiumAccessDetail(this, i, detailJSON));
		}
	}

	public final void save(Transaction tr) {
		for (StadiumAccessDetail detail : details) {
			detail.save(tr);
		}
	}

	public static class StadiumAccessDetail {
		
		final StadiumAccessDetails details;
		private final int ordering;

		private final String title;
		private final int imageId;
		private final String detailText;
		
		public StadiumAccessDetail(StadiumAccessDetails details, int ordering, JSONObject detailJSON) throws JSONException {
			this.details = details;
			this.ordering = ordering;
			// Handle either:
			// { "type": {"imageId":15136, "title":"Primary entrance"}, "text":"whatever" }
			// or
			// { "type": {"title":"Secondary entrance"}, "text":"whatever" }
			JSONObject typeJSON = detailJSON.getJSONObject("type");
			// The type object, its title and the text are required; if any is missing,
			// JSONException is thrown and the whole list fails to build.
			title = typeJSON.getString("title");
			if (typeJSON.has("imageId")) {
				imageId = typeJSON.getInt("imageId");
			}
			else {
				imageId = -1;
			}
			detailText = detailJSON.getString("text");
		}

		public final void save(Transaction tr) {
			// hasImageId is 1 exactly when an imageId was given, since a missing one is stored as
			// -1.
			tr.execUpdate("INSERT INTO StadiumAccessDetails(accessId,stadiumId,ordering,title,imageId,hasImageId,detailText) VALUES(?,?,?,?,?,?,?)", 
					new String[] {details.accessId+"",details.stadiumId+"",ordering+"",title,imageId+"", (imageId != -1 ? 1+"" : 0+""),
					detailText
				});
		}

	}

}
