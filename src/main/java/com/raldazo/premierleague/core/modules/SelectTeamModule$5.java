package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DataManager.TokenCallback;
import com.raldazo.premierleague.core.controllers.SettingsController;
import com.raldazo.premierleague.core.modules.natives.SelectTeamNative;

/**
 * Token callback for search queries. Unlike the full-list callback, it does not wait for the
 * loaded check.
 */
class SelectTeamModule$5 extends TokenCallback
{
	final SelectTeamModule module;
	final SettingsController settings;

	SelectTeamModule$5(SelectTeamModule arg, String arg2, String[] args, SettingsController arg3) {
		super(arg2,args);
		this.module = arg;
		this.settings = arg3;
	}

	@Override
	public final void onResult(String arg) {
		onToken((String) arg);
	}

	/**
	 * Search results highlight matches in the existing list rather than replacing it, and the
	 * stored club is passed along.
	 */
	@Override
	public final void onToken(String token) {
		((SelectTeamNative) module.getNativeObject()).highlightTeam(token,settings.getClub());
	}   
}
