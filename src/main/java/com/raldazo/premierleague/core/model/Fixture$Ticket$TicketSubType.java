/*
 * Holds one ticket sub-type ('n' as the name, 'pasStr' as the price) and writes it as a
 * TicketSubTypes row keyed by the parent ticket's id.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONObject;

class Fixture$Ticket$TicketSubType {
    final Fixture$Ticket ticket;

    private String name;
    private String price;

    public Fixture$Ticket$TicketSubType(Fixture$Ticket ticket, JSONObject json) {
        this.ticket = ticket;
        name = json.optString("n");
        price = json.optString("pasStr");
    }

    public final void persist(Transaction transaction) {
        // With OR IGNORE, a row that clashes with a uniqueness constraint on the table is dropped
        // silently rather than raising an error.
        transaction.execUpdate("INSERT OR IGNORE INTO TicketSubTypes (ticketId,name,price) Values (?,?,?)", new String[] {
                String.valueOf(ticket.id), name, price});
    }
}
