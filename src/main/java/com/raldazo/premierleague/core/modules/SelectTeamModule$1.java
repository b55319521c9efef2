package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DataManager.TokenCallback;
import com.raldazo.premierleague.core.controllers.SettingsController;

/**
 * Token callback for the full club list. It waits for the loaded check before it touches the view.
 */
class SelectTeamModule$1 extends TokenCallback
{
	final SelectTeamModule module;
	final SettingsController settings;

	SelectTeamModule$1(SelectTeamModule arg, String arg2, String[] args, SettingsController arg3) {
		super(arg2,args);
		this.module = arg;
		this.settings = arg3;
	}

	@Override
	public final void onResult(String arg) {
		// Any result that is not a String fails this cast.
		onToken((String) arg);
	}

	@Override
	public final void onToken(final String token) {
		module.dataController.checkLoaded(new SelectTeamModule$1$1(this, token));
	}
}
