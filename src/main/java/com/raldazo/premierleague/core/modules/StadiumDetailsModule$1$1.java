/*
 * Token callback for the stadium details query: a token arriving through onResult or onToken is
 * passed to the native view's showStadiumDetails, reached through the owning callback's module.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DataManager.TokenCallback;

class StadiumDetailsModule$1$1 extends TokenCallback
{
    final StadiumDetailsModule$1 owner;
    
    StadiumDetailsModule$1$1(final StadiumDetailsModule$1 owner, final String sql, final String... params) {
        super(sql, params);
        this.owner = owner;
    }
    
    @Override
    public final void onResult(final String token) {
        this.onToken(token);
    }
    
    @Override
    public final void onToken(final String token) {
        this.owner.module.getNativeObject().showStadiumDetails(token);
    }
}
