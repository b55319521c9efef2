/*
 * Receives the map JSON lookup result, and the loading indicator is turned off in every case. A
 * non-null map path starts a database transaction that gathers the image URL before showing the
 * located map. A null path or a failure shows the plain map instead.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback2;

class StadiumMapModule$1 implements AsyncCallback2<String, String>
{
    final StadiumMapModule module;
    final String stadiumId;
    
    StadiumMapModule$1(final StadiumMapModule module, final String stadiumId) {
        this.module = module;
        this.stadiumId = stadiumId;
    }
    
    @Override
    public final void onFailure() {
        this.module.getNativeObject().setMapLoading(false);
        this.module.getNativeObject().showMap();
    }
    
    @Override
    public final void onSuccess(final String mapPath, final String mapData) {
        this.module.getNativeObject().setMapLoading(false);
        if (mapPath != null) {
            StadiumMapModule.databaseController.execute(new StadiumMapModule$2(this.module, this.stadiumId, mapPath, mapData));
        }
        else {
            this.module.getNativeObject().showMap();
        }
    }
}
