/*
 * Drives the team selection screen. loadTeams fetches the name-sorted club list through the club
 * data manager and a chain of callbacks that end in the native view. searchTeams runs a filtered
 * club query and schedules a delayed analytics event for the typed term. Both methods share the
 * module's data controller and native object, and searchTeams keeps one pending timer whose task
 * reads searchTerm when it fires.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.TimerTask;
import com.raldazo.premierleague.core.controllers.SettingsController;
import com.raldazo.premierleague.core.controllers.datamanagers.DataController;
import com.raldazo.premierleague.core.modules.natives.SelectTeamNative;
import com.google.gwt.core.client.GWT;

import java.util.HashMap;
import java.util.HashSet;

public class SelectTeamModule extends PremierLeagueModule<SelectTeamNative>
{
	/**
	 * Latest raw search text, read by SelectTeamModule$4 when its timer fires; it may be null.
	 */
	String searchTerm;

	public SelectTeamModule() {
		super(GWT.<SelectTeamNative> create(SelectTeamNative.class));
	}
	
	DataController dataController = DataController.getInstance();

	public final void loadTeams(final boolean fromSettings)
	{
		final SettingsController controller = SettingsController.getInstance();

		// Coming from settings resets state: the fixtures start flag is turned off and the saved
		// club is cleared before the list loads.
		if (fromSettings) {
			AppModule.trackEvent("SelectTeam", new HashMap<String, String>());
			AppModule.requestDatasets(new HashSet<String>());
			controller.setStartFromFixtures(false);
			controller.clearClub();
		}
		
		final SelectTeamModule$1 tokenCallback = new SelectTeamModule$1(this, "SELECT id as _id, name FROM Clubs ORDER BY name ASC", new String[0], controller);
		final SelectTeamModule$2 request = new SelectTeamModule$2(this, dataController.clubDataManager, tokenCallback);

		// Sets the loading indicator from the current load state while the request below fetches
		// the clubs.
		dataController.checkLoaded(new SelectTeamModule$3(this));
		dataController.clubDataManager.load(request);
	}

	private TimerTask searchTimer;

	public final void searchTeams(String text)
	{
		// Cancelling the pending timer means a burst of calls yields one event, fired 5 seconds
		// after the last call and carrying the final term.
		if (searchTimer != null) {
			searchTimer.cancel();
			searchTimer = null;
		}
		
		if (searchTimer == null) {
			searchTimer = new SelectTeamModule$4(this);
		}

		this.searchTerm = text;
		searchTimer.schedule(5 * 1000);
		
		// searchTerm keeps the raw text, while the query gets null-safe, trimmed text, so "  Ars "
		// is searched as "Ars".
		if (text == null) text = "";

		text = text.trim();

		final SettingsController controller = SettingsController.getInstance();
		controller.setStartFromFixtures(false);

		// the search text is passed as query arguments
		final SelectTeamModule$5 tokenCallback = new SelectTeamModule$5(this, "SELECT id as _id, name, abbreviation "
			+ " FROM Clubs WHERE " + "lower(name) LIKE lower('%' || ? || '%') " + "OR lower(shortName) = lower(?"
			+ ") OR upper(abbreviation) LIKE upper(" + "?) OR upper(nicknames) LIKE upper('%' || ? || '%"
			+ "') " + "ORDER BY name ASC", new String[] { text, text, text, text }, controller);

		// The same trimmed text fills all four placeholders. This gives a substring match on name
		// and nicknames, a case-insensitive equality on shortName and a pattern match on
		// abbreviation, with results going to SelectTeamModule$5.
		dataController.clubDataManager.load(new SelectTeamModule$6(this, dataController.clubDataManager, tokenCallback));

	}

}
