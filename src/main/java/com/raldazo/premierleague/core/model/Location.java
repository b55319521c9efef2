/*
 * Pulls address lines and coordinates from a location object; a null object leaves the lines null
 * and both coordinates at 0.0.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.json.JSONObject;

class Location {
	
	String line1, line2, line3;
	double latitude, longitude;
	
	Location(JSONObject json) {
		if (json != null) {
			line1 = json.optString("line1");
			line2 = json.optString("line2");
			line3 = json.optString("line3");
			latitude = json.optDouble("latitude");
			longitude = json.optDouble("longitude");
		}
	}

}
