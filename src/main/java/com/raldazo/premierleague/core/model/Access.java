/*
 * Reads an access JSON object into plain string fields and flattens the nested contact and
 * ticketsContact objects, so callers can copy the values straight into database columns.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;

public class Access {

	int id;
	
	String travelLeadText;
	String byBus;
	String byCar;
	String byCoach;
	String byTaxi;
	String byTrain;
	String byTram;
	String byMetro;
	String byTube;
	String xInfoN1;
	String xInfoV1;
	String parking;
	String dropOffPoints;
	
	String contactTitle;
	String contactLeadText;
	String ticketsContactTitle;
	String ticketsContactLeadText;
	String ticketsReadMore;
	
	/**
	 * A null json leaves every field at its default, so id stays 0 and every string stays null;
	 * otherwise id is required and getInt may throw JSONException.
	 */
	Access(JSONObject json) throws JSONException {
		if (json != null) {
			id = json.getInt("id");
			travelLeadText = json.optString("travelLeadText");
			byBus = json.optString("byBus");
			byCar = json.optString("byCar");
			byCoach = json.optString("byCoach");
			byTaxi = json.optString("byTaxi");
			byTrain = json.optString("byTrain");
			byTram = json.optString("byTram");
			byMetro = json.optString("byMetro");
			byTube = json.optString("byTube");
			xInfoN1 = json.optString("xInfoN1");
			xInfoV1 = json.optString("xInfoV1");
			parking = json.optString("parking");
			dropOffPoints = json.optString("dropOffPoints");
			
			// When contact or ticketsContact is absent, its title and lead-text fields stay null.
			JSONObject contact = json.optJSONObject("contact");
			if (contact != null) {
				contactTitle = contact.optString("title");
				contactLeadText = contact.optString("leadText");
			}
			
			JSONObject ticketsContact = json.optJSONObject("ticketsContact");
			if (ticketsContact != null) {
				ticketsContactTitle = ticketsContact.optString("title");
				ticketsContactLeadText = ticketsContact.optString("leadText");
			}
			ticketsReadMore = json.optString("ticketsReadMore");
		}
		
	}
}
