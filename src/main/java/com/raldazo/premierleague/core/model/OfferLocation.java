/*
 * Parses one offer location from JSON into values that line up with columnNames, and
 * getUpdateParams passes them on for the inherited write to OfferLocations.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;

public class OfferLocation extends CMSObject {
	
	private String[] values;
	private String[] columnNames = new String[] {
			"offerId", "name", "address", "lat", "lng"
	};
		
    String title;
	String address;
	double lat;
	double lng;
	private String offerId;
	
	public OfferLocation(JSONObject obj) throws JSONException  {
		super(obj, "OfferLocations");
		if (obj == null) return;		
		this.offerId = obj.optString("offerId");
		title = obj.optString("title");
		address = obj.optString("address");	
		// optDouble yields NaN for a missing coordinate, which is then stored as the string "NaN".
		lat = obj.optDouble("lat");
		lng = obj.optDouble("lng");
		this.values = new String[] {
				this.offerId, title, address, "" + lat, "" + lng
		};		
	}

	@Override
	final UpdateParams getUpdateParams() {
		return new UpdateParams(columnNames, values);
	}
	
}
