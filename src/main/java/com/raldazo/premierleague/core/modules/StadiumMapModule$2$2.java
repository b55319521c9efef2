/*
 * Token query callback that stores the received image URL on the owning runner, whose onSuccess
 * passes it to showMapLocation.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.db.Transaction.TxTokenCB;

class StadiumMapModule$2$2 implements TxTokenCB
{
    final StadiumMapModule$2 owner;
    
    StadiumMapModule$2$2(final StadiumMapModule$2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onSuccess(final String imageUrl) {
        this.owner.imageUrl = imageUrl;
    }
}
