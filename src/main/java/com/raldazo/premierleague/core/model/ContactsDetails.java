/*
 * Holds one contact entry (type, data, qualifier) from a details array, tagged with its club or
 * stadium id, access id and contact category, and writes it as one DLOContacts row.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONObject;

public class ContactsDetails {

	private final int clubOrStadiumId;
	private final int accessId;
	private final String type;
	private final String data;
	private final String qualifier;
	private final ContactType contactType;

	public ContactsDetails(JSONObject json, int clubOrStadiumId, int accessId, ContactType contactType) {
		this.clubOrStadiumId = clubOrStadiumId;
		this.accessId = accessId;
		type = json.optString("type");
		data = json.optString("data");
		qualifier = json.optString("qualifier");
		this.contactType = contactType;
	}

	/**
	 * INSERT OR IGNORE skips the row if it violates a table constraint; callers delete the owner's
	 * old rows before calling this.
	 */
	public final void persist(Transaction tx) {
		tx.execUpdate("INSERT OR IGNORE INTO DLOContacts(accessId,clubOrStadiumId,contactType,type,data,qualifier) VALUES (?,?,?,?,?,?)", new String[] {
				accessId + "", 
				clubOrStadiumId + "", 
				contactType.name(),
				type,
				data,
				qualifier
		});
	}

	public enum ContactType {
		/**
		 * jsonKey names the access sub-object that parseContacts reads, and ClubContact and
		 * StadiumContact share "contact"; the database stores contactType.name(), not jsonKey.
		 */
		StadiumTicketsContact("ticketsContact"), StadiumContact("contact"), ClubContact("contact"), StadiumPlacesContact("");
		public final String jsonKey;
		
		private ContactType(String jsonKey) {
			this.jsonKey = jsonKey;
		}
	}

}
