/*
 * Parses the places for one stadium access entry from a JSON array and inserts one
 * StadiumAccessPlaces row per place, followed by that place's contact details. Each place takes
 * its array index as its ordering and reads stadiumId and accessId from the parent list.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StadiumAccessPlaces {
	
	private List<StadiumAccessPlace> places = new ArrayList<StadiumAccessPlace>();
	final int stadiumId;
	final int accessId;
	
	public StadiumAccessPlaces(int stadiumId, int accessId, JSONArray placesJSON) throws JSONException {
		this.stadiumId = stadiumId;
		this.accessId = accessId;
		if (placesJSON == null) return;
		for (int i = 0; i < placesJSON.length(); i++) {
			JSONObject placeJSON = placesJSON.getJSONObject(i);
			places.add(new StadiumAccessPlace(this, i, placeJSON));
		}
	}

	public final void save(Transaction tr) {
		for (StadiumAccessPlace place : places) {
			place.save(tr);
		}
	}

	public enum PlaceType {Nearby("NEAR_BY"), InStadium("IN_STADIUM");
		
		private String code;
		
		PlaceType(String code) {
			this.code = code;
		}
		
		/**
		 * Matches on the feed code, so "IN_STADIUM" gives InStadium; an unknown code throws
		 * IllegalArgumentException and a null code throws NullPointerException.
		 */
		public static PlaceType fromCode(String code) {
			for (PlaceType type : values()) {
				if (code.equals(type.code)) return type;
			}
			throw new IllegalArgumentException("No such PlaceType "+code);
		}
	}

	static class StadiumAccessPlace {
		
		final StadiumAccessPlaces places;
		private List<ContactsDetails> contacts;
		private final int ordering;

		private final String leadText;
		private final String title;
		private final PlaceType type;
		
		public StadiumAccessPlace(StadiumAccessPlaces places, int ordering, JSONObject placeJSON) throws JSONException {
			this.places = places;
			this.contacts = new ArrayList<ContactsDetails>();
			this.ordering = ordering;
			leadText = placeJSON.getString("leadText");
			title = placeJSON.getString("title");
			type = PlaceType.fromCode(placeJSON.getString("type"));
			JSONArray detailsJSON = placeJSON.optJSONArray("details");
			if (detailsJSON != null) {
				for (int i = 0; i < detailsJSON.length(); i++) {
					JSONObject detailJSON = detailsJSON.getJSONObject(i);
					// Each contact gets the place's ordering rather than its own index, so all
					// contacts of one place share the same ordering.
					contacts.add(new ContactsDetails(detailJSON, places.stadiumId, ordering, ContactsDetails.ContactType.StadiumPlacesContact));
				}
			}
		}

		public final void save(Transaction tr) {
			// isInStadium is 0 for Nearby and 1 for InStadium.
			tr.execUpdate("INSERT INTO StadiumAccessPlaces(accessId,stadiumId,ordering,isInStadium,title,leadText) VALUES(?,?,?,?,?,?)",
					new String[] {places.accessId+"",places.stadiumId+"",ordering+"", type == PlaceType.Nearby ? 0+"" : 1+"", title, leadText});
			// Contacts are written after their place row, in array order.
			for (ContactsDetails contact : contacts) {
				contact.persist(tr);
			}
		}

	}

}
