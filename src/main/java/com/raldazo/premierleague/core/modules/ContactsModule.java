/*
 * Loads contact details for a fixture's two clubs and for a stadium from the local database and
 * hands them to the native view. Each load logs an analytics event, builds token callbacks around
 * a parameterised query, wraps them in a data request and runs it. The callbacks park their
 * strings in instance fields, which the request's completion handler passes on and then clears.
 * The stadium website load instead reads a row set directly and sets the link only when one is
 * present.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.model.ContactsDetails;
import com.raldazo.premierleague.core.modules.natives.ContactsNative;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.gwt.core.client.GWT;

public class ContactsModule extends PremierLeagueModule<ContactsNative> {

    /**
     * These hold token strings between a callback firing and the request's onComplete. They are
     * shared by every load on this module instance, so they are cleared once handed over.
     */
    String homeContact;
    String awayContact;
    String stadiumContact;

    public ContactsModule() {
        super((ContactsNative) GWT.create(ContactsNative.class));
    }

    public final void loadFixtureContacts(final String fixtureId) {
        // Guava's ImmutableMap rejects null values, so a null id is logged as an empty string.
        AppModule.trackEvent("Contacts", ImmutableMap.of("ContactsId",
            Strings.nullToEmpty(fixtureId)));

        // Both queries bind the contact type name first and the fixture id second. They differ
        // only in joining on the home or the away club id, so each club's contacts come with that
        // club's own title and lead text.
        DataManager.TokenCallback homeCallback =
            new DataManager.TokenCallback(
                "SELECT DLOContacts.type, DLOContacts.data, DLOContacts.qualifier, Clubs.contact_title, Clubs.contact_leadText FROM Fixtures JOIN DLOContacts ON DLOContacts.clubOrStadiumId = Fixtures.homeClubId AND DLOContacts.contactType = ? JOIN Clubs ON Clubs.id = Fixtures.homeClubId WHERE Fixtures.id = ?",
                ContactsDetails.ContactType.ClubContact.name(), fixtureId) {
                @Override
                public void onToken(String string) {
                    homeContact = string;
                }
            };

        DataManager.TokenCallback awayCallback =
            new DataManager.TokenCallback(
                "SELECT DLOContacts.type, DLOContacts.data, DLOContacts.qualifier, Clubs.contact_title, Clubs.contact_leadText FROM Fixtures JOIN DLOContacts ON DLOContacts.clubOrStadiumId = Fixtures.awayClubId AND DLOContacts.contactType = ? JOIN Clubs ON Clubs.id = Fixtures.awayClubId WHERE Fixtures.id = ?",
                ContactsDetails.ContactType.ClubContact.name(), fixtureId) {
                @Override
                public void onToken(String string) {
                    awayContact = string;
                }
            };

        DataManager.DataRequest contactRequest =
            new DataManager.DataRequest(homeCallback, awayCallback) {
                @Override
                public void onComplete() {
                    // Whatever the two callbacks stored is passed on, and a side whose field was
                    // never set goes as null. Resetting afterwards keeps one fixture's contacts
                    // from reappearing for the next fixture.
                    getNativeObject().setContact(homeContact, awayContact);

                    homeContact = null;
                    awayContact = null;
                }
            };

        DataManager.runDatabaseRequest(contactRequest);
    }

    public final void loadStadiumContacts(String stadiumId) {
        AppModule.trackEvent("Contacts", ImmutableMap.of("StadiumId",
            Strings.nullToEmpty(stadiumId)));

        // Joins the stadium's own title and lead text with its StadiumContact rows; parameters
        // bind type name first, then stadium id.
        DataManager.TokenCallback stadiumCallback =
            new DataManager.TokenCallback(
                "SELECT Stadiums.contact_title, Stadiums.contact_leadText, DLOContacts.type, DLOContacts.data, DLOContacts.qualifier FROM Stadiums " +
                    "INNER JOIN DLOContacts ON DLOContacts.clubOrStadiumId = Stadiums.id AND DLOContacts.contactType = ? WHERE Stadiums.id = ?",
                ContactsDetails.ContactType.StadiumContact.name(), stadiumId) {
                @Override
                public void onToken(String string) {
                    stadiumContact = string;
                }
            };

        DataManager.DataRequest stadiumRequest =
            new DataManager.DataRequest(stadiumCallback) {
                @Override
                public void onComplete() {
                    // Only the single stadium token is sent, through setLeadText, and the field is
                    // then cleared as in the fixture case.
                    ContactsModule.this.getNativeObject()
                        .setLeadText(stadiumContact);
                    stadiumContact = null;
                }
            };

        DataManager.runDatabaseRequest(stadiumRequest);
    }

    public final void loadStadiumWebsite(String stadiumId) {
        DataManager.RowSetCallback urlCallback =
            new DataManager.RowSetCallback(
                "SELECT web FROM Stadiums WHERE id = ?", stadiumId) {
                @Override
                public void onResult(Transaction.RowSet results) {
                    // Only the first row's web column is used; with no rows, or a null or empty
                    // URL, the native object is left unchanged.
                    if (results.rows.size() > 0) {
                        String url = results.rows.get(0).getString("web");
                        if (!Strings.isNullOrEmpty(url)) {
                            getNativeObject().setReadMoreUrl(url);
                        }
                    }
                }
            };

        DataManager.DataRequest urlRequest =
            new DataManager.DataRequest(urlCallback);

        DataManager.runDatabaseRequest(urlRequest);
    }
}
