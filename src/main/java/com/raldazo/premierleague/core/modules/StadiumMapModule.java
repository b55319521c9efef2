/*
 * Entry point for the stadium map screen: loadMap logs an analytics event with the stadium id,
 * shows the loading indicator and requests the map JSON over the network. StadiumMapModule$1 then
 * hides the indicator and chooses what to show.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DatabaseController;
import com.raldazo.premierleague.core.controllers.MapJsonDataController;
import com.raldazo.premierleague.core.controllers.MapJsonDataController.RequestType;
import com.raldazo.premierleague.core.modules.natives.StadiumMapNative;
import com.google.gwt.core.client.GWT;

import java.util.HashMap;
import java.util.Map;

public class StadiumMapModule extends PremierLeagueModule<StadiumMapNative>
{
	/**
	 * Shared by all instances; StadiumMapModule$1 uses it to run the map transaction.
	 */
	static DatabaseController databaseController = DatabaseController.getInstance();

	public StadiumMapModule() {
		super(GWT.<StadiumMapNative> create(StadiumMapNative.class));
	}

	public final void loadMap(final String stadiumId)
	{
		Map<String, String> ret = new HashMap<String, String>();
		ret.put("stadiumId", stadiumId);

		AppModule.trackEvent("StadiumMapModule", ret);
		
		// The indicator is turned on before the request, and StadiumMapModule$1 turns it off on
		// both success and failure.
		getNativeObject().setMapLoading(true);
		MapJsonDataController.getInstance().getJson(stadiumId, RequestType.UseNetwork, new StadiumMapModule$1(this, stadiumId));
	}

}
