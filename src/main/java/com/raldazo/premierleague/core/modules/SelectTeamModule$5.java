/*
 * Token callback for the search query: a token arriving through onResult or onToken goes to the
 * native view to highlight the matching teams, along with the club currently held in settings.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DataManager.TokenCallback;
import com.raldazo.premierleague.core.controllers.SettingsController;

class SelectTeamModule$5 extends TokenCallback
{
	final SelectTeamModule module;
	final SettingsController settings;

	SelectTeamModule$5(SelectTeamModule module, String sql, String[] params, SettingsController settings) {
		super(sql,params);
		this.module = module;
		this.settings = settings;
	}

	@Override
	public final void onResult(String token) {
		onToken(token);
	}

	@Override
	public final void onToken(String token) {
		module.getNativeObject().highlightTeam(token,settings.getClub());
	}   
}
