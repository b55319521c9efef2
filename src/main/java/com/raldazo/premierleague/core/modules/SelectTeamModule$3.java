/*
 * Load check answer from loadTeams: the loading indicator is set to the opposite of the loaded
 * flag, so true hides it and false shows it.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;

class SelectTeamModule$3 implements AsyncCallback1<Boolean>
{
	final SelectTeamModule module;

	SelectTeamModule$3(SelectTeamModule module) {
		this.module = module;
	}

	@Override
	public final void onFailure() {}

	@Override
	public final void onSuccess(Boolean loaded) {
		module.getNativeObject().setTeamsLoading(!loaded);
	}
}
