package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;

class SelectTeamModule$3 implements AsyncCallback1
{
	final SelectTeamModule module;

	SelectTeamModule$3(SelectTeamModule module) {
		this.module = module;
	}

	@Override
	public final void onFailure() {}

	@Override
	public final void onSuccess(Object obj) {
		// The flag is inverted: not yet loaded shows the indicator, and loaded hides it.
		final Boolean loaded = (Boolean) obj;
		module.getNativeObject().setTeamsLoading(!loaded);
	}
}
