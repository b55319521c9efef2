/*
 * Turns a club JSON payload into database writes: the club row, its stadium with places and
 * offers, the club's offers and, in the accessibility flavour, contact and access rows.
 * Constructors do all parsing, copying JSON values into arrays ordered to match column lists.
 * persist later writes everything in one Transaction: the parent row first through
 * CMSObject.persist, then the children. Contact and access tables are cleared for their owner
 * before the new rows go in. Stadium construction also seeds VisitSectionTimestamps rows in
 * separate transactions.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.StaticDependencies.LogDelegate;
import com.raldazo.kirin.dependencies.db.Database.TxRunner;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONArray.ForEach;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.raldazo.premierleague.core.controllers.AppStateController;
import com.raldazo.premierleague.core.controllers.AppStateController.Flavour;
import com.raldazo.premierleague.core.controllers.DatabaseController;
import com.raldazo.premierleague.core.model.ContactsDetails.ContactType;
import com.raldazo.premierleague.core.utils.L;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Set;

public class Club extends CMSObject {

	/**
	 * Order must match updateValues position by position; UpdateParams pairs keys and values by
	 * index and throws if the two lengths differ.
	 */
	private static final String[] updateKeys = new String[] { 
		"name", "shortName", "abbreviation", "nicknames", "contact_title", "contact_leadText" };

	final LogDelegate log = StaticDependencies.getInstance().getLogDelegate();

	/**
	 * Access id from the club's access object, used to scope the contact delete in persist; it is
	 * 0 when the access object is absent.
	 */
	private int accessId;
	private String[] updateValues;
	private Stadium stadium;
	private List<Offer> offers;
	private List<ContactsDetails> contacts;

	/**
	 * updatedImageIds is only handed to the club's offers; stadium offers receive null instead.
	 */
	public Club(JSONObject json, Set<Integer> updatedImageIds) throws JSONException {
		super(json, "Clubs");

		// A deleted club keeps only id and the deleted flag, and updateValues stays null; the
		// delete branch of persist never calls getUpdateParams, so that null is not read.
		if (deleted)
			return;

		// With no access object, Access yields id 0 and null contact strings, which become the
		// last two update values.
		Access access = new Access(json.optJSONObject("access"));
		accessId = access.id;
		
		updateValues = new String[] { 
			json.optString("name"), json.optString("shortName"), json.optString("abbreviation"), json.optString("nicknames"), 
			access.contactTitle, access.contactLeadText
		};
		
		JSONObject stadiumJson = json.optJSONObject("stadium");
		if (stadiumJson != null) {
			stadium = new Stadium(stadiumJson, id);
		}

		// A malformed offer entry is logged and skipped so the rest still load; -1 fills the
		// argument where Stadium passes its own id.
		JSONArray offerJsons = json.optJSONArray("offers");
		if (offerJsons != null) {
			offers = Lists.newArrayList();
			int n = offerJsons.length();
			for (int i = 0; i < n; i++) {
				try {
					offers.add(new Offer(offerJsons.getJSONObject(i), -1, updatedImageIds));
				} catch (JSONException e) {
					L.logException(e);
				}
			}
		}
		
		// Contacts
		if (AppStateController.getInstance().getFlavour() == Flavour.ACCESSIBILITY)
			contacts = parseContacts(id, json, ContactType.ClubContact);
	}

	/**
	 * Builds a new UpdateParams on each call; with no flags, all six keys enter the SET clause,
	 * e.g. name=?,shortName=?,...,contact_leadText=?.
	 */
	@Override
	final UpdateParams getUpdateParams() {
		return new UpdateParams(updateKeys, updateValues);
	}

	@Override
	public final void persist(Transaction tx) {
		// Runs first so the Clubs row is deleted, or inserted and updated, before any related rows
		// are touched.
		super.persist(tx);
		
		if (deleted) {
			// Deleting a club removes its stadium rows, its away offers and every ClubContact row
			// for it, whatever the access id; this branch does not touch Places or StadiumOffers.
			tx.execUpdate("DELETE FROM Stadiums WHERE clubId=" + id);
			tx.execUpdate("DELETE FROM AwayClubOffers WHERE clubId=" + id);
			tx.execUpdate("DELETE FROM DLOContacts WHERE clubOrStadiumId=? AND contactType=?", 
					new String[] { id+"", ContactType.ClubContact.name() });
		} else {
			
			// Children are written in the same transaction after the parent row exists.
			if (stadium != null)
				stadium.persist(tx);

			if (offers != null) {
				for (Offer offer : offers) {
					offer.persist(tx);
				}
			}
			
			// Clears this club's ClubContact rows for the current access id before they are
			// reinserted; it runs even when contacts is null, e.g. outside the accessibility
			// flavour, which leaves no club contacts for that access id.
			tx.execUpdate("DELETE FROM DLOContacts WHERE accessId=? AND clubOrStadiumId=? AND contactType=?", 
					new String[] { accessId+"", id+"", ContactType.ClubContact.name() });
			
			if (contacts != null) {
				for(ContactsDetails contact: contacts) {
					contact.persist(tx);
				}
			}
		}
	}
	
	/**
	 * Returns null unless the access object exists and has a places key; an access object without
	 * an id makes getInt throw.
	 */
	protected static StadiumAccessPlaces parseAccessPlaces(int clubOrStadiumId, JSONObject json) throws JSONException {
		JSONObject accessJson = json.optJSONObject("access");
		if (accessJson != null) {
			int accessId = accessJson.getInt("id");
			if (accessJson.has("places")) {
				JSONArray detailsJson = accessJson.optJSONArray("places");
				return new StadiumAccessPlaces(clubOrStadiumId, accessId, detailsJson);
			}
		}
		return null;
	} 

	/**
	 * Same shape as parseAccessPlaces, but it reads the details key and builds
	 * StadiumAccessDetails.
	 */
	protected static StadiumAccessDetails parseAccessDetails(int clubOrStadiumId, JSONObject json) throws JSONException {
		JSONObject accessJson = json.optJSONObject("access");
		if (accessJson != null) {
			int accessId = accessJson.getInt("id");
			if (accessJson.has("details")) {
				JSONArray detailsJson = accessJson.optJSONArray("details");
				return new StadiumAccessDetails(clubOrStadiumId, accessId, detailsJson);
			}
		}
		return null;
	} 
	
	/**
	 * Returns null if access, the sub-object named by type.jsonKey, or its details array is
	 * missing, and returns an empty list for an empty array. Example: access {id:7,
	 * contact:{details:[{type:"phone"}]}} with ClubContact yields one ContactsDetails with
	 * accessId 7.
	 */
	protected static List<ContactsDetails> parseContacts(int clubOrStadiumId, JSONObject json, ContactType type) throws JSONException{
		JSONObject accessJson = json.optJSONObject("access");
		if (accessJson != null) {
			int accessId = accessJson.getInt("id");
			JSONObject data = accessJson.optJSONObject(type.jsonKey);
			if (data != null) {
				JSONArray details = data.optJSONArray("details");
				if (details != null) {
					List<ContactsDetails> contacts = Lists.newArrayList();
					for (int i=0; i<details.length(); i++) {
						try {
							JSONObject contactJson = details.getJSONObject(i);
							ContactsDetails contact = new ContactsDetails(contactJson, clubOrStadiumId, accessId, type);
							contacts.add(contact);
						} catch (JSONException e) {
							// A bad entry is printed and skipped; the other entries still load.
							e.printStackTrace();
						}	
					}
					return contacts;
				}
			}
		}
		return null;
	}
	
	/**
	 * Each timestamp helper opens its own transaction through DatabaseController with empty
	 * callbacks, separate from the persist transaction; INSERT OR IGNORE with timeStamp 0 only
	 * seeds a row and is skipped if it hits a table constraint.
	 */
	static void addStadiumTimestamp(final String id){
		DatabaseController.getInstance().execute(new TxRunner() {
			
			@Override
			public void onError() {}
			
			@Override
			public void onSuccess() {}
			
			@Override
			public void run(Transaction tx) {
				tx.execUpdate("INSERT OR IGNORE INTO VisitSectionTimestamps (name, stadiumId, timeStamp) VALUES ('Stadium', ?, 0)", new String[]{id});
			}
		});
	}
	
	/**
	 * Same pattern as above, seeding the GettingThere section row.
	 */
	static void addGettingThereTimestamp(final String id){
		DatabaseController.getInstance().execute(new TxRunner() {
			
			@Override
			public void onError() {}
			
			@Override
			public void onSuccess() {}
			
			@Override
			public void run(Transaction tx) {
				tx.execUpdate("INSERT OR IGNORE INTO VisitSectionTimestamps (name, stadiumId, timeStamp) VALUES ('GettingThere', ?, 0)", new String[]{id});
			}
		});
	}
	
	/**
	 * Same pattern again, seeding the Dashboard section row.
	 */
	static void addDashboardTimestamp(final String id){
		DatabaseController.getInstance().execute(new TxRunner() {
			@Override
			public void onError() {}
			@Override
			public void onSuccess() {}
			@Override
			public void run(Transaction tx) {
				tx.execUpdate("INSERT OR IGNORE INTO VisitSectionTimestamps (name, stadiumId, timeStamp) VALUES ('Dashboard', ?, 0)", new String[]{id});
			}
		});
	}
	
	/**
	 * A stadium row keyed by its own id and linked to its club through the clubId column; only
	 * Club constructs it, and it carries places, offers and accessibility data.
	 */
	static class Stadium extends CMSObject {

		/**
		 * Order must match the values array built in the constructor index by index; a new column
		 * needs its value inserted at the same position.
		 */
		private static final String[] columns = new String[] {
			"clubId", "name", "description",
			"line1", "line2", "line3", "lat", "lng",
			"parking", "byPublicTransport", "byCar", "fromCentre",
			"taxiN1", "taxiP1",
			"taxiN2", "taxiP2",
			"taxiN3", "taxiP3",
			"taxiN4", "taxiP4",
			"taxiN5", "taxiP5",
			"xInfoN1", "xInfoV1",
			"xInfoN2", "xInfoV2",
			"xInfoN3", "xInfoV3",
			"xInfoN4", "xInfoV4",
			"xInfoN5", "xInfoV5",
			"xInfoN6", "xInfoV6",
			"web", "metId", "facebookPlaceId",
			// Access
			"access_travelLeadText", "byBusTransport", "byCarTransport", "byCoachTransport", "byTaxiTransport", 
			"byTrainTransport", "byTramTransport", "byMetroTransport", "byTubeTransport", "access_xInfoV1", 
			"access_xInfoN1", "contact_title", "contact_leadText", "ticketsContact_title", "ticketsContact_leadText",
			"ticketsReadMore", "DLOparking", "dropOffPoints",
			"updateGettingThereTimeStamp", "updateGettingThereText", "updateGeneralInfoTimeStamp", "updateGeneralInfoText", 
			"updateDashboardTimeStamp"
		};

		private int accessId;
		private String[] values;

		List<Place> places;
		private List<Offer> offers;
		private List<ContactsDetails> clubContacts;
		private List<ContactsDetails> ticketsContacts;
		private StadiumAccessDetails accessDetails;
		private StadiumAccessPlaces accessPlaces;

		/**
		 * Unlike Club, this constructor has no early return for deleted, so the whole payload is
		 * parsed either way and the timestamp helpers run once construction reaches them.
		 */
		private Stadium(JSONObject json, int clubId) throws JSONException {
			super(json, "Stadiums");

			Location location = new Location(json.optJSONObject("location"));
			Access access = new Access(json.optJSONObject("access"));
			accessId = access.id;
			// Without an updateFlags key, the default UpdateFlags supplies the five trailing
			// values.
			UpdateFlags updateFlags = new UpdateFlags();
			if(json.has("updateFlags")){
				updateFlags =  new UpdateFlags(json.getJSONArray("updateFlags"));
			}
			String publicTransport = json.optString("byPublicTransport");
			String car = json.optString("byCar");
			String fromCentre = json.optString("fromCentre");
			String taxiN1 = json.optString("taxiN1");
			String taxiP1 = json.optString("taxiP1");
			String taxiN2 = json.optString("taxiN2");
			String taxiP2 = json.optString("taxiP2");
			String taxiN3 = json.optString("taxiN3");
			String taxiP3 = json.optString("taxiP3");
			String taxiN4 = json.optString("taxiN4");
			String taxiP4 = json.optString("taxiP4");
			String taxiN5 = json.optString("taxiN5");
			String taxiP5 = json.optString("taxiP5");
			String xInfoN1 = json.optString("xInfoN1");
			String xInfoV1 = json.optString("xInfoV1");
			String xInfoN2 = json.optString("xInfoN2");
			String xInfoV2 = json.optString("xInfoV2");
			String xInfoN3 = json.optString("xInfoN3");
			String xInfoV3 = json.optString("xInfoV3");
			String xInfoN4 = json.optString("xInfoN4");
			String xInfoV4 = json.optString("xInfoV4");
			String xInfoN5 = json.optString("xInfoN5");
			String xInfoV5 = json.optString("xInfoV5");
			String xInfoN6 = json.optString("xInfoN6");
			String xInfoV6 = json.optString("xInfoV6");
			// The local metId holds facebookPlaceId and fills that column; the metId column gets
			// the JSON metId as an int, or "-1" when it is missing.
			String metId = json.optString("facebookPlaceId");
			String web = json.optString("web");
			
			// Each position here lines up with columns; e.g. index 0 is clubId as a string, and
			// indexes 6 and 7 are the coordinates, "0.0" each when location is absent.
			values = new String[] { 
					String.valueOf(clubId), json.optString("name"), json.optString("desc"),
					location.line1, location.line2, location.line3, location.latitude + "", location.longitude + "",
					json.optString("parking"), publicTransport, car, fromCentre,
					taxiN1, taxiP1,
					taxiN2, taxiP2,
					taxiN3, taxiP3,
					taxiN4, taxiP4,
					taxiN5, taxiP5,
					xInfoN1, xInfoV1,
					xInfoN2, xInfoV2,
					xInfoN3, xInfoV3,
					xInfoN4, xInfoV4,
					xInfoN5, xInfoV5,
					xInfoN6, xInfoV6,
					web, json.optInt("metId", -1) + "", metId,
					
					// Access
					access.travelLeadText, access.byBus, access.byCar, 
					access.byCoach, access.byTaxi, access.byTrain, access.byTram, access.byMetro, 
					access.byTube, access.xInfoV1, access.xInfoN1, access.contactTitle, access.contactLeadText, 
					access.ticketsContactTitle, access.ticketsContactLeadText, 
					access.ticketsReadMore, access.parking, access.dropOffPoints, 
					updateFlags.gettingThereTs+"", updateFlags.gettingThereText, updateFlags.generalInfoTs+"", updateFlags.generalInfoText, updateFlags.dashboardTs+""
			};

			JSONArray placeJsons = json.optJSONArray("places");
			if (placeJsons != null) {
				places = Lists.newArrayList();

				// Each place is tied to this stadium's id; a place that fails to parse is logged
				// and skipped.
				placeJsons.forEach(new ForEach() {
					public void accept(JSONObject json) {
						try {
							places.add(new Place(json, id));
						} catch (JSONException e) {
							L.logException(e);
						}
					}
				});
			}

			JSONArray offerJsons = json.optJSONArray("offers");
			if (offerJsons != null) {
				offers = Lists.newArrayList();
				int n = offerJsons.length();
				for (int i = 0; i < n; i++) {
					try {
						// Stadium offers pass the stadium id and no updated-image set.
						offers.add(new Offer(offerJsons.getJSONObject(i), id, null));
					} catch (JSONException e) {
						L.logException(e);
					}
				}
			}

			// Contacts
			if (AppStateController.getInstance().getFlavour() == Flavour.ACCESSIBILITY) {
				// Contact lists and access data are parsed only in the accessibility flavour;
				// otherwise they stay null, and persist then only deletes the old rows.
				clubContacts = parseContacts(id, json, ContactType.StadiumContact);
				ticketsContacts = parseContacts(id, json, ContactType.StadiumTicketsContact);
				accessDetails = parseAccessDetails(id, json);
				accessPlaces = parseAccessPlaces(id, json);
			}
			
			// Seeds the section timestamp rows using the id as a raw string from the JSON.
			addStadiumTimestamp(json.optString("id"));
			addGettingThereTimestamp(json.optString("id"));
			addDashboardTimestamp(json.optString("id"));
		}

		@Override
		final UpdateParams getUpdateParams() {
			return new UpdateParams(columns, values);
		}

		@Override
		public final void persist(Transaction tx) {
			// The parent Stadiums row is written or deleted first.
			super.persist(tx);

			// These inserts have no column list, so the three values must match the table's column
			// order; they also run for deleted stadiums.
			tx.execUpdate("INSERT OR IGNORE INTO VisitSectionTimestamps VALUES ('Stadium', ?, 0)", new String[] { id + "" });
			tx.execUpdate("INSERT OR IGNORE INTO VisitSectionTimestamps VALUES ('GettingThere', ? , 0)", new String[] { id +"" });
			
			// Deletion clears every dependent table keyed by this stadium, including all three
			// stadium contact types.
			if (deleted) {
				tx.execUpdate("DELETE FROM Places WHERE stadiumId=?", new String[] { id + "" });
				tx.execUpdate("DELETE FROM StadiumOffers WHERE stadiumId=?", new String[] { id + "" });
				tx.execUpdate("DELETE FROM StadiumOfferClubs WHERE stadiumId=?", new String[] { id + "" });
				tx.execUpdate("DELETE FROM StadiumAccessDetails WHERE stadiumId=?", new String[] { id + "" });
				tx.execUpdate("DELETE FROM StadiumAccessPlaces WHERE stadiumId=?", new String[] { id + "" });
				tx.execUpdate("DELETE FROM DLOContacts WHERE clubOrStadiumId=? AND (contactType=? OR contactType=? OR contactType=?)", new String[] {
						id + "", ContactType.StadiumContact.name(), ContactType.StadiumTicketsContact.name(), ContactType.StadiumPlacesContact.name()
				});
			} else {
				
				if (places != null) {
					for (Place place : places) {
						place.persist(tx);
					}
				}

				if (offers != null) {
					for (Offer offer : offers) {
						offer.persist(tx);
					}
				}
				
				// Old contacts of all three stadium types and old access rows are cleared before
				// the parsed ones are saved, so an entry dropped from the payload also disappears
				// from the database.
				tx.execUpdate("DELETE FROM DLOContacts WHERE clubOrStadiumId=? AND (contactType=? OR contactType=? OR contactType=?)", new String[] {
						id + "", ContactType.StadiumContact.name(), ContactType.StadiumTicketsContact.name(), ContactType.StadiumPlacesContact.name()
				});
				
				tx.execUpdate("DELETE FROM StadiumAccessDetails WHERE stadiumId=?", new String[] { id + "" });
				tx.execUpdate("DELETE FROM StadiumAccessPlaces WHERE stadiumId=?", new String[] { id + "" });
				
				if (clubContacts != null) {
					for(ContactsDetails contact: clubContacts) {
						contact.persist(tx);
					}
				}
				if (ticketsContacts != null) {
					for(ContactsDetails contact: ticketsContacts) {
						contact.persist(tx);
					}
				}
				if (accessDetails != null) {
					accessDetails.save(tx);
				}
				if (accessPlaces != null) {
					accessPlaces.save(tx);
				}
			}
		}

		/**
		 * A place row keyed by its own id and linked to its stadium through stadiumId.
		 */
		static class Place extends CMSObject {

			private static String[] columns = new String[] {
					"stadiumId", "name", "description", "shortDesc", 
					"website", "websiteName", "phone",
					"line1", "line2", "line3", "lat", "lng",
					"type", "priceRating", "fanRating", "imageId",
					"isAccessible", "isInStadium", "accessibleDescription"
			};

			private String[] values;

			public Place(JSONObject json, int stadiumId) throws JSONException {
				super(json, "Places");

				Location location = new Location(json.optJSONObject("location"));
				// The accessIcon and inStadium booleans are stored as "1" or "0", and the numeric
				// ratings become strings, e.g. priceRating 3 gives "3".
				values = new String[] {
						String.valueOf(stadiumId), json.optString("name"), json.optString("desc"), json.optString("shortDesc"),
						json.optString("website"), json.optString("websiteName"), json.optString("phone"), 
						location.line1, location.line2, location.line3, location.latitude + "", location.longitude + "",
						json.optString("type"), json.optInt("priceRating") + "", json.optInt("fanRating") + "", json.optString("imageId"),
						json.optBoolean("accessIcon") ? "1" : "0", json.optBoolean("inStadium") ? "1" : "0",
						json.optString("accessInfo")
				};

			}

			@Override
			final UpdateParams getUpdateParams() {
				return new UpdateParams(columns, values);
			}

		}
	}

}
