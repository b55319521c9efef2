/*
 * Club feed web request used by loadTeams: it carries the token callback to the club data manager
 * and watches update events. Only a network failure gets a response, which is a load check handled
 * by SelectTeamModule$2$1.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.DataManager.DataCallback;
import com.raldazo.premierleague.core.controllers.DataManager.Update;
import com.raldazo.premierleague.core.controllers.datamanagers.ClubDataManager;
import com.raldazo.premierleague.core.model.feeds.Clubs;

class SelectTeamModule$2 extends DataManager<Clubs, Void>.DataWebRequest
{
	final SelectTeamModule module;

	SelectTeamModule$2(SelectTeamModule module, ClubDataManager clubDataManager, DataCallback... callbacks) {
		// The qualified super call binds this inner request to the given club data manager
		// instance.
		clubDataManager.super(callbacks);
		this.module = module;
	}
    
	@Override
	public final void onUpdate(Update update) {
		switch (update) {
			case NETWORK_FAIL:
				module.dataController.checkLoaded(new SelectTeamModule$2$1(this));
				break;
			default:
				break;
			}
	}   
}
