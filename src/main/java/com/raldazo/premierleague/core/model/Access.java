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
	 * A null json leaves id at 0 and every text null, so callers that copy id get 0 when the
	 * access block is absent.
	 */
	Access(JSONObject json) throws JSONException {
		if (json != null) {
			id = json.e("id");
			travelLeadText = json.g("travelLeadText");
			byBus = json.g("byBus");
			byCar = json.g("byCar");
			byCoach = json.g("byCoach");
			byTaxi = json.g("byTaxi");
			byTrain = json.g("byTrain");
			byTram = json.g("byTram");
			byMetro = json.g("byMetro");
			byTube = json.g("byTube");
			xInfoN1 = json.g("xInfoN1");
			xInfoV1 = json.g("xInfoV1");
			parking = json.g("parking");
			dropOffPoints = json.g("dropOffPoints");
			
			// Both contact blocks are optional; when one is absent, its title and lead text stay
			// null.
			JSONObject contact = json.i("contact");
			if (contact != null) {
				contactTitle = contact.g("title");
				contactLeadText = contact.g("leadText");
			}
			
			JSONObject ticketsContact = json.i("ticketsContact");
			if (ticketsContact != null) {
				ticketsContactTitle = ticketsContact.g("title");
				ticketsContactLeadText = ticketsContact.g("leadText");
			}
			ticketsReadMore = json.g("ticketsReadMore");
		}
		
	}
}
