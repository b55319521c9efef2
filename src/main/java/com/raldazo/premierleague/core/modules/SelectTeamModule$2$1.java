/*
 * Runs after a network failure once the load check answers: the loading indicator is turned off
 * either way, and the team list is cleared only when no club data is loaded.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;

class SelectTeamModule$2$1 implements AsyncCallback1<Boolean>
{
	final SelectTeamModule$2 owner;

	SelectTeamModule$2$1(SelectTeamModule$2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onFailure() {}

	@Override
	public final void onSuccess(Boolean loaded) {
		owner.module.getNativeObject().setTeamsLoading(false);
		if (!loaded) {
			owner.module.getNativeObject().clearTeams();
		}
	}
    
}
