/*
 * Handles the deep-link check for a stadium id. Only a Fine status goes on to query the stadium
 * row joined with its club, and the result reaches the native view through
 * StadiumDetailsModule$1$1. Any other status, and a failure, leave the screen unchanged.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.DeepLinkSanityCheck.Status;

class StadiumDetailsModule$1 implements AsyncCallback1<Status>
{
    final StadiumDetailsModule module;
    final String stadiumId;
    
    StadiumDetailsModule$1(final StadiumDetailsModule module, final String stadiumId) {
        this.module = module;
        this.stadiumId = stadiumId;
    }
    
    @Override
    public final void onSuccess(final Status status) {
        if (status != Status.Fine) {
            return;
        }
        // The id is bound as a parameter, and the join renames the club's name, shortName and id
        // columns so they stay apart from the stadium's own columns.
        DataManager.runDatabaseRequest(new StadiumDetailsModule$1$2(this, new StadiumDetailsModule$1$1(this, "SELECT * FROM (SELECT * FROM Stadiums WHERE id=?) INNER JOIN (SELECT name as clubName, shortName as clubShortName, id as clubsClubId FROM Clubs) ON clubId=clubsClubId", new String[] { this.stadiumId })));
    }
    
    @Override
    public final void onFailure() {
    }
}
