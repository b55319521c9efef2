package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DataManager.TokenCallback;
import com.raldazo.premierleague.core.modules.natives.StadiumDetailsNative;

/**
 * Token callback for the stadium query. The token is passed to the view unchanged.
 */
class StadiumDetailsModule$1$1 extends TokenCallback
{
    final StadiumDetailsModule$1 owner;
    
    StadiumDetailsModule$1$1(final StadiumDetailsModule$1 owner, final String s, final String... array) {
        super(s, array);
        this.owner = owner;
    }
    
    @Override
    public final void onResult(final String o) {
        // Any result that is not a String fails this cast.
        this.onToken((String)o);
    }
    
    @Override
    public final void onToken(final String s) {
        ((StadiumDetailsNative)this.owner.module.getNativeObject()).showStadiumDetails(s);
    }
}
