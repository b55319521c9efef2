/*
 * Reacts to the load check that starts once the clubs list token arrives. A loaded result first
 * turns off the loading indicator. Then exactly one outcome is picked for the native view: reload
 * the teams, show an upgrade notice naming the store for the current platform, or select the team
 * list with the club saved in settings. The data controller and settings are reached through the
 * owner chain.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.premierleague.core.controllers.AppStateController;
import com.raldazo.premierleague.core.controllers.AppStateController.Flavour;
import com.raldazo.premierleague.core.controllers.AppStateController.Platform;
import com.raldazo.premierleague.core.utils.L;

class SelectTeamModule$1$1 implements AsyncCallback1<Boolean>
{
	final SelectTeamModule$1 owner;
	final String token;

	SelectTeamModule$1$1(SelectTeamModule$1 owner, String token) {
		this.owner = owner;
		this.token = token;
	}

	@Override
	public final void onSuccess(Boolean loaded) {
		if (loaded) {
			owner.module.getNativeObject().setTeamsLoading(false);
		}
		// The checks run in priority order: a pending reload wins over an upgrade prompt, and an
		// upgrade prompt wins over showing the list.
		if (owner.module.dataController.isReloadNeeded()) {
			owner.module.getNativeObject().reloadTeams();
		}
		else if (owner.module.dataController.clubDataManager.clubs.isUpgradeRequired()) {
			// iOS gets the App Store wording and every other platform gets the Play Store wording,
			// inside a message that names the current flavour's label.
			owner.module.getNativeObject().showTeamDetails(
					"Update Required",
					"We’ve updated " + AppStateController.getInstance().getFlavour().label + " since you last visited; please head to the "
							+ ((AppStateController.getInstance().getPlatform() == Platform.IOS) ? "App Store" : "Play Store")
							+ " in order to keep using the app.");
		}
		else if (AppStateController.getInstance().getFlavour() == Flavour.ACCESSIBILITY) {
			// The accessibility flavour selects the team with no logging; the other flavours log
			// first.
			owner.module.getNativeObject().selectTeam(token, owner.settings.getClub());
		}
		else {
			L.log("setTeams ... ");
			owner.module.getNativeObject().selectTeam(token, owner.settings.getClub());
			if (owner.module.dataController.clubDataManager.loaded) {
				L.log("server has been contacted");
			}
		}
	}

	@Override
	public final void onFailure() {}
}
