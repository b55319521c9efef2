/*
 * Loads a stadium's food and drink places and their contacts and shows them together. The places
 * query runs first, and its token callback then starts a second query, read from a bundled
 * resource and bound to the StadiumPlacesContact type and the stadium id. The native view receives
 * both tokens only from that inner callback.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.data.Resources;
import com.raldazo.premierleague.core.model.ContactsDetails;
import com.raldazo.premierleague.core.modules.natives.FoodAndDrinkNative;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.gwt.core.client.GWT;

public class FoodAndDrinkModule extends PremierLeagueModule<FoodAndDrinkNative> {

    public FoodAndDrinkModule() {
        super((FoodAndDrinkNative) GWT.create(FoodAndDrinkNative.class));
    }

    public final void loadFoodAndDrink(final String stadiumId) {
        // nullToEmpty keeps a null id out of the ImmutableMap, which rejects null values.
        AppModule.trackEvent("FoodAndDrink", ImmutableMap.of("StadiumId",
            Strings.nullToEmpty(stadiumId)));

        DataManager.TokenCallback placesCallback = new DataManager.TokenCallback(
            "SELECT * FROM StadiumAccessPlaces WHERE stadiumId=? ORDER BY Ordering ASC",
            new String[]{stadiumId}) {
            @Override
            public void onToken(final String placesToken) {
                // The contacts query runs only after the places token arrives, which is why
                // placesToken can be captured here and passed on with the contacts.
                String contactsQuery = Resources.instance.getAccessPlacesContactsQuery().getText();

                DataManager.TokenCallback contactsCallback = new DataManager.TokenCallback(
                    contactsQuery,
                    ContactsDetails.ContactType.StadiumPlacesContact.name(),
                    stadiumId) {
                    @Override
                    public void onToken(String contactsToken) {
                        getNativeObject().showVenue(placesToken, contactsToken);
                    }
                };

                DataManager.DataRequest contactsRequest = new DataManager.DataRequest(
                    contactsCallback);
                DataManager.runDatabaseRequest(contactsRequest);
            }
        };

        DataManager.DataRequest dataRequest = new DataManager.DataRequest(placesCallback);
        DataManager.runDatabaseRequest(dataRequest);

    }
}
