package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.DataManager.DataCallback;
import com.raldazo.premierleague.core.controllers.DataManager.Update;
import com.raldazo.premierleague.core.controllers.datamanagers.ClubDataManager;
import com.raldazo.premierleague.core.model.feeds.Clubs;
import com.raldazo.premierleague.core.modules.natives.SelectTeamNative;

/**
 * Clubs request used by search. It drives the loading indicator directly for every update state.
 */
class SelectTeamModule$6 extends DataManager<Clubs, Void>.DataWebRequest
{
	final SelectTeamModule module;
    
	SelectTeamModule$6(SelectTeamModule arg, ClubDataManager arg2, DataCallback... args) {
		arg2.super(args);
		this.module = arg;
	}

	@Override
	public final void onUpdate(Update arg) {
		switch (arg) {
			case LOADING:
				((SelectTeamNative) module.getNativeObject()).setTeamsLoading(true);
				break;
			case NOT_LOADING:
				((SelectTeamNative) module.getNativeObject()).setTeamsLoading(false);
				break;
			// A failed search only stops the indicator. The list is left as it was, whereas the
			// full-list request may clear it.
			case NETWORK_FAIL:
				((SelectTeamNative) module.getNativeObject()).setTeamsLoading(false);
				break;
			default:
				break;
		}
	}
}
