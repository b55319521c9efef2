/*
 * Lists every stadium that has a name, together with its club. loadStadiums records an analytics
 * event and then runs a query that joins Clubs to Stadiums and sorts by club name. The result rows
 * go to the native view's selectStadium through a callback passed to a web request on the clubs
 * data manager. That request's update notifications are only logged.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.DataManager.TokenCallback;
import com.raldazo.premierleague.core.controllers.DataManager.Update;
import com.raldazo.premierleague.core.controllers.datamanagers.DataController;
import com.raldazo.premierleague.core.model.feeds.Clubs;
import com.raldazo.premierleague.core.modules.natives.SelectStadiumNative;
import com.raldazo.premierleague.core.utils.SDs;
import com.google.common.collect.ImmutableMap;
import com.google.gwt.core.client.GWT;

public class SelectStadiumModule extends PremierLeagueModule<SelectStadiumNative> {
    
    DataController dataController = DataController.getInstance();

    public SelectStadiumModule() {
        super(GWT.<SelectStadiumNative>create(SelectStadiumNative.class));
    }

    public final void loadStadiums() {
        AppModule.trackEvent("SelectStadium", ImmutableMap.<String, String>of());

        // In SQLite, "name NOT NULL" means IS NOT NULL, so stadiums with a NULL or empty name are
        // left out.
        final String query = 
            "SELECT "+
                "Stadiums.id as _id, "+
                "Clubs.name as clubName, "+
                "Clubs.shortName as shortName, "+
                "Stadiums.name as stadiumName, "+
                "Stadiums.updateGettingThereTimeStamp, "+
                "Stadiums.updateGettingThereText, "+
                "Stadiums.updateGeneralInfoTimeStamp, "+
                "Stadiums.updateGeneralInfoText "+
            "FROM Clubs "+
            "INNER JOIN Stadiums ON Clubs.id=Stadiums.clubId "+
            "WHERE Stadiums.name NOT NULL AND Stadiums.name <> '' "+
            "ORDER BY clubName ASC";

        // onResult forwards to onToken, so both delivery paths send the rows to selectStadium.
        TokenCallback callback = new TokenCallback(query) {
            @Override
            public final void onResult(String data) {
                onToken(data);
            }
            @Override
            public final void onToken(String token) {
                getNativeObject().selectStadium(token);         
            }
        };
        // Updates only write their enum name to the log and do not change the view.
        DataManager<Clubs, Void>.DataWebRequest pendingRequest = dataController.clubDataManager.new DataWebRequest(callback) {
			@Override
			public final void onUpdate(Update update) {
				SDs.getLogDelegate().log(update.name());
			}
		};
        dataController.clubDataManager.load(pendingRequest);
    }
}
