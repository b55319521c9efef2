/*
 * Collects per-section timestamps and texts from an extraInfo JSON array, with every field
 * defaulting to 0 or the empty string. Entries are matched by sectionCode against the flagType
 * codes, entries with other codes are ignored, and a later entry for a section overwrites an
 * earlier one.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;

class UpdateFlags {
	Integer gettingThereTs;
	String gettingThereText;
	Integer generalInfoTs;
	String generalInfoText;
	Integer dashboardTs;
	
	UpdateFlags() {
		gettingThereTs = 0;
		gettingThereText = "";
		generalInfoTs = 0;
		generalInfoText = "";
		dashboardTs = 0;		
	}
	
	UpdateFlags(JSONArray extraInfo) throws JSONException{
		gettingThereTs = 0;
		gettingThereText = "";
		generalInfoTs = 0;
		generalInfoText = "";
		dashboardTs = 0;
		if (extraInfo == null || extraInfo.length() == 0) return;
		for (int i=0; i<extraInfo.length(); i++)  {
			// A missing sectionCode throws JSONException, while a missing ts or text gives 0 or
			// "".
			if (extraInfo.getJSONObject(i).getString("sectionCode").equals(flagType.generalInfo.toString())) {
				generalInfoTs = extraInfo.getJSONObject(i).optInt("ts");
				generalInfoText = extraInfo.getJSONObject(i).optString("text");
			} else if (extraInfo.getJSONObject(i).getString("sectionCode").equals(flagType.gettingThere.toString())) {
				gettingThereTs = extraInfo.getJSONObject(i).optInt("ts");
				gettingThereText = extraInfo.getJSONObject(i).optString("text");
			} else if (extraInfo.getJSONObject(i).getString("sectionCode").equals(flagType.dashboard.toString())) {
				dashboardTs = extraInfo.getJSONObject(i).optInt("ts");
			}
		}		
	}

	public enum flagType {
	     generalInfo("stadium_info"), gettingThere("getting_there"), dashboard("dashboard");
	     private final String code;

	     flagType(final String code) {
	      this.code = code;
	     }
	     @Override
	     public final String toString() {
	      return this.code;
	     }

	}
}
