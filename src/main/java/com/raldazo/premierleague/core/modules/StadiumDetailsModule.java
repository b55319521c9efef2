/*
 * Entry point for the stadium details screen: loadStadium records an analytics event, then
 * validates the stadium id as a deep link, leaving the query and display to
 * StadiumDetailsModule$1.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DeepLinkSanityCheck;
import com.raldazo.premierleague.core.modules.natives.StadiumDetailsNative;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.gwt.core.client.GWT;

public class StadiumDetailsModule extends PremierLeagueModule<StadiumDetailsNative>
{
	public StadiumDetailsModule() {
		super(GWT.<StadiumDetailsNative> create(StadiumDetailsNative.class));
	}

	public final void loadStadium(String stadiumId)
	{
		// ImmutableMap.of rejects null values, so a null id is logged as an empty string.
		AppModule.trackEvent("StadiumDetails", ImmutableMap.of("StadiumId", Strings.nullToEmpty(stadiumId)));

		DeepLinkSanityCheck.checkDeepLink(stadiumId, new StadiumDetailsModule$1(this, stadiumId));
	}
}
