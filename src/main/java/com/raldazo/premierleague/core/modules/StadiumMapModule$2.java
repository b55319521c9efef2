/*
 * Transaction runner for the stadium map. run issues two queries in one transaction: one saves the
 * stadium name and one saves the image URL, each through its callback. onSuccess then shows the
 * map location with the path, data and stored URL, and errors are ignored.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.db.Database.TxRunner;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.premierleague.core.controllers.AppStateController;

class StadiumMapModule$2 implements TxRunner
{
    final StadiumMapModule module;
    final String stadiumId;
    /**
     * Set only by StadiumMapModule$2$2; it stays null if that callback does not run.
     */
    String imageUrl;
    final String mapPath;
    final String mapData;
    String stadiumName;
    
    StadiumMapModule$2(final StadiumMapModule module, final String stadiumId, final String mapPath, final String mapData) {
        this.module = module;
        this.stadiumId = stadiumId;
        this.mapPath = mapPath;
        this.mapData = mapData;
    }
    
    @Override
    public final void run(final Transaction transaction) {
        transaction.execQueryWithJSONCB("SELECT name FROM Stadiums WHERE id=?", new String[] { this.stadiumId }, new StadiumMapModule$2$1(this));
        // The first parameter is the main URL plus /cmsimage/, which the query joins to imageId.
        // Rows with an image sort first, then by ordering.
        transaction.execQueryWithTokenCB("SELECT *,? || imageId AS imageUrl FROM StadiumAccessDetails WHERE stadiumId=? ORDER BY hasImageId DESC, ordering ASC", new String[] { AppStateController.getInstance().mainUrl + "/cmsimage/", this.stadiumId }, new StadiumMapModule$2$2(this));
    }
    
    @Override
    public final void onSuccess() {
        this.module.getNativeObject().showMapLocation(this.mapPath, this.mapData, this.imageUrl);
    }
    
    @Override
    public final void onError() {
    }
}
