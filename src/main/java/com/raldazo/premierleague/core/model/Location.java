package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.json.JSONObject;

class Location {
	
	String line1, line2, line3;
	double latitude, longitude;
	
	/**
	 * A null json leaves null lines and 0.0 coordinates.
	 */
	Location(JSONObject json) {
		if (json != null) {
			line1 = json.g("line1");
			line2 = json.g("line2");
			line3 = json.g("line3");
			latitude = json.l("latitude");
			longitude = json.l("longitude");
		}
	}

}
