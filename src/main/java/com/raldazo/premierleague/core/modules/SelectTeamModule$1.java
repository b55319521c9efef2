/*
 * Token callback for the sorted clubs query: a token arriving through onResult or onToken is not
 * shown at once but waits on the data controller's load check, which hands it to
 * SelectTeamModule$1$1.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DataManager.TokenCallback;
import com.raldazo.premierleague.core.controllers.SettingsController;

class SelectTeamModule$1 extends TokenCallback
{
	final SelectTeamModule module;
	final SettingsController settings;

	SelectTeamModule$1(SelectTeamModule module, String sql, String[] params, SettingsController settings) {
		super(sql,params);
		this.module = module;
		this.settings = settings;
	}

	@Override
	public final void onResult(String token) {
		onToken(token);
	}

	@Override
	public final void onToken(final String token) {
		module.dataController.checkLoaded(new SelectTeamModule$1$1(this, token));
	}
}
