/*
 * Records an analytics event for a stadium visit, then in one database transaction looks up the
 * stadium row and, when a fixture is given, the offer counts for it, each returned as a result
 * token. Query callbacks fill the tokens during the transaction. The success callback then passes
 * the stadium token to the native side to show directions.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.db.Database;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.premierleague.core.controllers.DatabaseController;
import com.raldazo.premierleague.core.controllers.datamanagers.DataController;
import com.raldazo.premierleague.core.modules.natives.GettingThereNative;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.gwt.core.client.GWT;

public class GettingThereModule extends PremierLeagueModule<GettingThereNative>
{
    DataController dataController;

    public GettingThereModule()
    {
        super(GWT.<GettingThereNative>create(GettingThereNative.class));
        dataController = DataController.getInstance();
    }

    public final void openGettingThere(final String stadiumId, final String fixtureId)
    {
        // Null ids become empty strings because Guava's ImmutableMap rejects null values.
        AppModule.trackEvent("GettingThere", ImmutableMap.<String, String>of("StadiumId", Strings.nullToEmpty(stadiumId), "FixtureId", Strings.nullToEmpty(fixtureId)));
        DatabaseController.getInstance().execute(new Database.TxRunner()
        {
            // Written by the stadium query callback during run and read in onSuccess, so it holds
            // a value only once that query has reported back.
            String stadiumToken;

            String offersToken;

            @Override
            public void run(Transaction transaction)
            {
                transaction.execQueryWithTokenCB("SELECT * FROM Stadiums WHERE id=?", new String[] {stadiumId}, new Transaction.TxTokenCB()
                {
                    @Override
                    public void onSuccess(String token)
                    {
                        stadiumToken = token;
                    }
                });

                // Offers are counted only when a fixture is known; otherwise offersToken stays
                // null.
                if (!Strings.isNullOrEmpty(fixtureId))
                {
                    // count offers per app location for this stadium or fixture
                    transaction.execQueryWithTokenCB("SELECT Offers.id, appLoc, COUNT(appLoc) as number FROM Offers LEFT JOIN StadiumOffers ON Offers.id=StadiumOffers.offerId LEFT JOIN FixtureOffers ON Offers.id=FixtureOffers.offerId " +
                            "WHERE stadiumId=? OR fixtureId=? GROUP BY appLoc", new String[] {stadiumId, fixtureId}, new Transaction.TxTokenCB()
                    {
                        @Override
                        public void onSuccess(String token)
                        {
                            offersToken = token;
                        }
                    });
                }
            }

            @Override
            public void onError()
            {
            }

            @Override
            public void onSuccess()
            {
                // Uses the token stored by the stadium query; onError is empty, so a failed
                // transaction shows no directions at all.
                GettingThereModule.this.getNativeObject().showDirections(stadiumToken);
            }
        });
    }
}
