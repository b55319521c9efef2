/*
 * Club feed web request used by searchTeams: it forwards update events to the native loading
 * indicator. LOADING turns it on, NOT_LOADING and NETWORK_FAIL turn it off, and every other update
 * is ignored.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.DataManager.DataCallback;
import com.raldazo.premierleague.core.controllers.DataManager.Update;
import com.raldazo.premierleague.core.controllers.datamanagers.ClubDataManager;
import com.raldazo.premierleague.core.model.feeds.Clubs;

class SelectTeamModule$6 extends DataManager<Clubs, Void>.DataWebRequest
{
	final SelectTeamModule module;
    
	SelectTeamModule$6(SelectTeamModule module, ClubDataManager clubDataManager, DataCallback... callbacks) {
		// The qualified super call ties this inner request to the given club data manager
		// instance.
		clubDataManager.super(callbacks);
		this.module = module;
	}

	@Override
	public final void onUpdate(Update update) {
		switch (update) {
			case LOADING:
				module.getNativeObject().setTeamsLoading(true);
				break;
			case NOT_LOADING:
				module.getNativeObject().setTeamsLoading(false);
				break;
			// A network failure also hides the indicator, so the view does not stay in a loading
			// state.
			case NETWORK_FAIL:
				module.getNativeObject().setTeamsLoading(false);
				break;
			default:
				break;
		}
	}
}
