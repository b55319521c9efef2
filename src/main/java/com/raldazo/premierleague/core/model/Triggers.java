/*
 * Holds an offer's optional trigger fields: with no triggers object the scores stay -1 and the
 * strings stay null, while an object lacking "a" or "b" gives 0.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.json.JSONObject;

public class Triggers {
	Integer aScore = -1;
	Integer bScore = -1;
	String typeOffer;
	String context;
	Triggers(JSONObject triggerJson) {
		if (triggerJson == null) return;
		aScore = triggerJson.optInt("a");
		bScore = triggerJson.optInt("b");
		typeOffer = triggerJson.optString("type");
		context = triggerJson.optString("context");
	}		
}
