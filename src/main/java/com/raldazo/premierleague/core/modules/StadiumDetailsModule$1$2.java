/*
 * Database request wrapper that carries the stadium details token callback to
 * DataManager.runDatabaseRequest; its onUpdate does nothing, so progress updates for this request
 * are not shown.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DataManager.DataCallback;
import com.raldazo.premierleague.core.controllers.DataManager.DataRequest;
import com.raldazo.premierleague.core.controllers.DataManager.Update;

class StadiumDetailsModule$1$2 extends DataRequest
{
    final StadiumDetailsModule$1 owner;
    
    StadiumDetailsModule$1$2(final StadiumDetailsModule$1 owner, final DataCallback... array) {
        super(array);
        this.owner = owner;
    }
    
    @Override
    public final void onUpdate(final Update update) {
    }
}
