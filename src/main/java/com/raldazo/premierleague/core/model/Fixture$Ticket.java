/*
 * Parses one ticket-info entry of a fixture into a Tickets row and its list of sub-types. The
 * row's parameters are built once in the constructor and returned as they are by getUpdateParams.
 * persist writes the row through CMSObject, then replaces every TicketSubTypes row for this ticket
 * id with the freshly parsed sub-types.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.google.common.collect.Lists;

import java.util.List;

class Fixture$Ticket extends CMSObject {
    final Fixture fixture;

    final String[] columnNames = new String[] { "fixtureId", "name", "saleDate" };
    /**
     * Null for a deleted ticket, since the constructor builds it only when the ticket is not
     * deleted.
     */
    private UpdateParams updateParams;
    List<Fixture$Ticket$TicketSubType> subTypes;

    public Fixture$Ticket(Fixture fixture, JSONObject json, int fixtureId) throws JSONException {
        super(json, "Tickets");
        this.fixture = fixture;
        if (!deleted) {
            String name = json.optString("name");
            String saleDate = json.optString("onSaleTime");
            updateParams = new UpdateParams(columnNames, new String[] {String.valueOf(fixtureId), name, saleDate });
            JSONArray array = json.optJSONArray("subTypes");
            if (array != null) {
                subTypes = Lists.newArrayList();
                array.forEach(new JSONArray.ForEach() {
                    @Override
                    public void accept(JSONObject value) {
                        // No try/catch is needed here because the sub-type constructor declares no
                        // checked exception.
                        subTypes.add(new Fixture$Ticket$TicketSubType(Fixture$Ticket.this, value));
                    }
                });
            }
        }
    }

    @Override
    final UpdateParams getUpdateParams() {
        return updateParams;
    }

    @Override
    public final void persist(Transaction transaction) {
        super.persist(transaction);
        // Deleting first, even when subTypes is null, means that sub-types dropped from the JSON
        // also disappear from the table.
        transaction.execUpdate("DELETE FROM TicketSubTypes WHERE ticketId="+id);
        if (subTypes != null) {
            for (Fixture$Ticket$TicketSubType x : subTypes) {
                x.persist(transaction);
            }
        }
    }
}
