/*
 * Query callback that stores the first returned stadium's name on the owning transaction runner;
 * if reading the name throws a JSONException, the trace is printed and an empty name is stored
 * instead.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.db.Transaction.TxJSONCB;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;

class StadiumMapModule$2$1 implements TxJSONCB
{
    final StadiumMapModule$2 owner;
    
    StadiumMapModule$2$1(final StadiumMapModule$2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onSuccess(final JSONArray jsonArray) {
        try {
            this.owner.stadiumName = jsonArray.getJSONObject(0).getString("name");
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            this.owner.stadiumName = "";
        }
    }
}
