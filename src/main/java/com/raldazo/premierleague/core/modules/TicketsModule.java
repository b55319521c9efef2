/*
 * Loads the ticketing details for a chosen fixture and stadium and pushes them to the native
 * tickets view. loadTickets first records an analytics event with both ids. It then starts three
 * separate database requests through DataManager. Each RowSetCallback reads its own row set and
 * calls one TicketsNative method via getNativeObject(). Nothing in this method links one request's
 * result to another's, so the view can receive access text, contact details and the contact list
 * as separate calls.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.DataManager.DataRequest;
import com.raldazo.premierleague.core.controllers.DataManager.RowSetCallback;
import com.raldazo.premierleague.core.model.ContactsDetails.ContactType;
import com.raldazo.premierleague.core.modules.natives.TicketsNative;
import com.google.common.base.Strings;
import com.google.gwt.core.client.GWT;

import java.util.HashMap;

public class TicketsModule extends PremierLeagueModule<TicketsNative> {
    public TicketsModule() {
        // GWT.create supplies the TicketsNative instance handed to the base class; the callbacks
        // below reach it through getNativeObject().
        super(GWT.<TicketsNative> create(TicketsNative.class));
    }

    public final void loadTickets(String fixtureId, String stadiumId) {
        HashMap<String,String> params = new HashMap<String,String>();
        // Null ids are tracked as the literal text "null" so the event map holds no null values;
        // the raw, possibly null, ids are still bound as query parameters below.
        params.put("fixtureId", fixtureId != null ? fixtureId : "null");
        params.put("stadiumId", stadiumId != null ? stadiumId : "null");
        AppModule.trackEvent("TicketsModule", params);

        // fixtures
        final String fixturesToSelectTextFQ = "Select Fixtures.accessTText FROM Fixtures WHERE Fixtures.id = ?";
        // Looks up the fixture's access text; with no matching row, or a null or empty value,
        // nothing is sent to the view.
        DataRequest fixturesToSelectTextDR = new DataRequest(new RowSetCallback(fixturesToSelectTextFQ, fixtureId) {
            @Override
            public final void onResult(Transaction.RowSet fixturesResult) {
                if (fixturesResult.rows.size() > 0) {
                    Transaction.RowSet.Row fixture = fixturesResult.rows.get(0);
                    String accessText = fixture.getString("accessTText");
                    if (!Strings.isNullOrEmpty(accessText)) {
                        getNativeObject().showAccessText(accessText);
                    }
                }
            }
        });
        DataManager.runDatabaseRequest(fixturesToSelectTextDR);

        // stadiums
        final String detailsFQ = "SELECT ticketsContact_leadText, ticketsContact_title, ticketsReadMore FROM Stadiums WHERE id = ?";
        // setTicketsContact is called whenever a stadium row exists, even if the title or lead
        // text is null, while showReadMore is skipped for a null or empty URL.
        DataRequest ticketsDR = new DataRequest(new RowSetCallback(detailsFQ, stadiumId) {
            @Override
            public final void onResult(Transaction.RowSet detailsResult) {
                if (detailsResult.rows.size() > 0) {
                    Transaction.RowSet.Row detailsRow = detailsResult.rows.get(0);
                    String contactTitle = detailsRow.getString("ticketsContact_title");
                    String ticketsContactText = detailsRow.getString("ticketsContact_leadText");
                    getNativeObject().setTicketsContact(contactTitle, ticketsContactText);

                    String readMore = detailsRow.getString("ticketsReadMore");
                    if (!Strings.isNullOrEmpty(readMore)) {
                        getNativeObject().showReadMore(readMore);
                    }
                }
            }
        });
        DataManager.runDatabaseRequest(ticketsDR);

        // Populate contact info
        String contactsFQ = "SELECT * FROM DLOContacts WHERE DLOContacts.clubOrStadiumId = ? AND DLOContacts.contactType = ? ";
        // Binds the stadium id and the enum constant's name as the two parameters, selecting every
        // StadiumTicketsContact row for that stadium.
        DataRequest contactsDR = new DataRequest(
                new RowSetCallback(contactsFQ, stadiumId, ContactType.StadiumTicketsContact.name()) {
                    @Override
                    public final void onResult(Transaction.RowSet resultRowSet) {
                        if (resultRowSet.rows.size() > 0) {
                            // Three parallel arrays sized to the row count: index i holds row i's
                            // type, data and qualifier, so two rows give three length-2 arrays in
                            // one showContacts call. An empty result sends nothing.
                            String[] contactTypesArray = new String[resultRowSet.rows.size()];
                            String[] contactDataArray = new String[resultRowSet.rows.size()];
                            String[] contactNamesArray = new String[resultRowSet.rows.size()];

                            for (int i = 0; i < resultRowSet.rows.size(); i++) {
                                Transaction.RowSet.Row resultRow = resultRowSet.rows.get(i);

                                contactTypesArray[i] = resultRow.getString("type");
                                contactDataArray[i] = resultRow.getString("data");
                                contactNamesArray[i] = resultRow.getString("qualifier");
                            }

                            getNativeObject().showContacts(contactTypesArray, contactDataArray, contactNamesArray);
                        }
                    }
                });
        DataManager.runDatabaseRequest(contactsDR);
    }
}
