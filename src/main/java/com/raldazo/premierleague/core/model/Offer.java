/*
 * Turns one offer record from a JSON feed into a row of column values and writes that row, with
 * its place and club link rows, inside the caller's transaction. The constructor fills values,
 * which lines up with columnNames index by index, and keeps placeIds, clubIds and stadiumId for
 * persist. getUpdateParams passes the two arrays on, and persist calls the inherited write before
 * it rewrites the link tables. A dupeSet shared across one batch means only the first offer with a
 * given id is written.
 */
package com.raldazo.premierleague.core.model;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class Offer extends CMSObject {
	
	/**
	 * Filled only when the offer is neither duplicate nor deleted; entry i is the value for
	 * columnNames[i], so both arrays must keep the same 34 entries in the same order.
	 */
	private String[] values;
	private String[] columnNames = new String[] {
			"type", "isClubOffer", "title", "shortSubtitle", "subtitle", "offerImageId", "vendorImageId",
			"redemptionImageId", "redemptionText", "redemptionCode", "redemptionLink", "redemptionPhone",
			"shortDescription", "description", "terms", "termsUrl",
			"displayTime", "startTime", "endTime", "show", "position", "featured", "appLoc", "numberOfLocations",
			"minLat", "maxLat", "minLng", "maxLng", "timedOffer", "aScore", "bScore", "typeOffer", "context",
			"redemptionCodeLastUpdate"
	};

	List<Integer> placeIds;
	private ArrayList<Integer> clubIds;
	private int stadiumId;
	private boolean duplicate;
	
	public Offer(JSONObject obj, int stadiumId, Set<Integer> dupeSet) throws JSONException  {
		super(obj, "Offers");
		// Taken before the duplicate check and stored as redemptionCodeLastUpdate, in milliseconds
		// since the epoch.
		String modified = ""+new Date().getTime();
		// An offer id already seen in this batch is marked duplicate and skipped
		if ((duplicate = (dupeSet != null && !dupeSet.add(id)))) return;
		this.stadiumId = stadiumId;
		
		if (deleted) return;
		
		Triggers t = new Triggers(null);
		if (obj.has("triggers")) {
			JSONObject triggerJson = obj.getJSONObject("triggers");
			t = new Triggers(triggerJson);
		}
		
		String type = obj.optString("type");
		String isClubOffer = obj.optBoolean("isClubOffer", false) ? "1" : "0";
		String title = obj.optString("title");
		String shortSubtitle = obj.optString("shortSubtitle");
		String subtitle = obj.optString("subtitle");

		int offerImageId = obj.optInt("imageId", -1);
		int vendorImageId = obj.optInt("vendorImageId", -1);
		int redemptionImageId = obj.optInt("rImageId", -1);
		String redemptionText = obj.optString("rText");
		String redemptionCode = obj.optString("rCode");
		String redemptionLink = obj.optString("rLink");
		String redemptionPhone = obj.optString("rPhone");
		String shortDescription = obj.optString("shortDesc");
		String description = obj.optString("desc");
		String terms = obj.optString("terms");
		String termsUrl = obj.optString("termsUrl");

		// Each time falls back to now when it is absent or not in the exact form parseDate
		// accepts.
		long now = new Date().getTime();
		Date dTime = parseDate(obj.optString("displayTime"));
		long displayTime = (dTime != null ? dTime.getTime() : now);
		dTime = parseDate(obj.optString("startTime"));
		long startTime = (dTime != null ? dTime.getTime() : now);
		dTime = parseDate(obj.optString("endTime"));
		long endTime = (dTime != null ? dTime.getTime() : now);
		
		String show = obj.optString("show");
		String featured = obj.optBoolean("featured", true) ? "1" : "0";
		// The index is read as an int but held as a double, so an index of 3 is stored as "3.0".
		double position = obj.optInt("index", 0);
	    String apploc = obj.optString("appLoc");
		// Unlike the other fields, the four bounds use getDouble, so a missing bound throws
		// JSONException and the offer is not built.
		double minLat = obj.getDouble("minLat");
		double minLng = obj.getDouble("minLng");
		double maxLat = obj.getDouble("maxLat");
		double maxLng = obj.getDouble("maxLng");
		int num = obj.optInt("numberOfLocations", -1);
		String timed = obj.optBoolean("timedOffer", true) ? "1" : "0";
		
		this.values = new String[] {
				type, isClubOffer, title, shortSubtitle, subtitle, idToString(offerImageId), idToString(vendorImageId),
				idToString(redemptionImageId), redemptionText, redemptionCode,
				redemptionLink, redemptionPhone, shortDescription,
				description, terms, termsUrl, String.valueOf(displayTime), String.valueOf(startTime), String.valueOf(endTime),
				show, String.valueOf(position),
				featured, apploc,
				String.valueOf(num), String.valueOf(minLat), String.valueOf(maxLat), String.valueOf(minLng),
				String.valueOf(maxLng), timed,
				"" + t.aScore, "" + t.bScore, t.typeOffer, t.context, modified 
		};
		
		JSONArray placeIdsJSON = obj.optJSONArray("placeIds");
		if (placeIdsJSON != null) {
			int len = placeIdsJSON.length();
			this.placeIds = Lists.newArrayListWithExpectedSize(len);
			for (int i=0; i<len; i++) {
				this.placeIds.add(placeIdsJSON.getInt(i));
			}
		}
		JSONArray clubIdsJSON = obj.optJSONArray("clubIds");
		if (clubIdsJSON != null) {
			int len = clubIdsJSON.length();
			this.clubIds = Lists.newArrayListWithExpectedSize(len);
			for (int i=0; i<len; i++) {
				this.clubIds.add(clubIdsJSON.getInt(i));
			}
		}
	}
	/**
	 * Accepts only a 21-character string shaped yyyy-MM-ddTHH:mm with a sign and a four-digit hhmm
	 * offset; any other length, or no T at index 10, gives null, and non-digits in a numeric slot
	 * throw NumberFormatException. Seconds are always zero.
	 */
	public static Date parseDate(String s) {
		if (s == null || s.length() != 21 || s.charAt(10) != 'T') return null;
		int year = Integer.parseInt(s.substring(0, 4), 10);
		int month = Integer.parseInt(s.substring(5, 7), 10);
		int day = Integer.parseInt(s.substring(8, 10), 10);
		int hour = Integer.parseInt(s.substring(11, 13), 10);
		int minute = Integer.parseInt(s.substring(14, 16), 10);
		boolean plus = s.charAt(16) == '+';
		// A +0130 suffix gives 60*1+30 = 90 minutes; any character other than '+' at index 16
		// counts as minus and makes it -90.
		int minOffset = 60 * Integer.parseInt(s.substring(17, 19), 10)
				+ Integer.parseInt(s.substring(19, 21), 10);
		minOffset *= plus ? 1 : -1;
		// The fields are first read as UTC and then the offset is taken off, so 15:00 at +0100
		// becomes 14:00 UTC and 15:00 at -0130 becomes 16:30 UTC.
		Date date = new Date(Date.UTC(year - 1900, month - 1, day, hour, minute, 0));
		date.setMinutes(date.getMinutes() - minOffset);
		return date;
	}
	@Override
	final UpdateParams getUpdateParams() {
		return new UpdateParams(columnNames, values);
	}
	@Override
	public final void persist(Transaction t) {
		if (duplicate) return;
		super.persist(t);
		if (deleted) {
			t.execUpdate("DELETE FROM AwayClubOffers WHERE offerId="+id);
			t.execUpdate("DELETE FROM FixtureOffers WHERE offerId="+id);
			t.execUpdate("DELETE FROM StadiumOffers WHERE offerId="+id);
			t.execUpdate("DELETE FROM StadiumOfferClubs WHERE offerId="+id);
			t.execUpdate("DELETE FROM OfferPlaces WHERE offerId="+id);
		} else {
			t.execUpdate("DELETE FROM OfferPlaces WHERE offerId="+id);
			if (placeIds != null) {
				for (Integer placeId : placeIds) { 
					t.execUpdate("INSERT OR REPLACE INTO OfferPlaces (offerId,placeId) Values (?,?)",
	                		new String[] {""+id, String.valueOf(placeId)});
				}
			}
			t.execUpdate("DELETE FROM AwayClubOffers WHERE offerId="+id);
			t.execUpdate("DELETE FROM StadiumOfferClubs WHERE offerId="+id);
			if (clubIds != null) {
				// With stadiumId -1 each club is linked through AwayClubOffers; otherwise each
				// club gets a StadiumOfferClubs row and the offer gets a StadiumOffers row.
				if (stadiumId == -1) {
					for (Integer clubId : clubIds) { 
						t.execUpdate("INSERT OR REPLACE INTO AwayClubOffers (offerId,clubId) Values (?,?)",
		                		new String[] {""+id, String.valueOf(clubId)});
					}
				} else {
					for (Integer clubId : clubIds) { 
						// This row has the same key on every pass, so INSERT OR REPLACE leaves one
						// row per offer and stadium, and none when clubIds is empty.
						t.execUpdate("INSERT OR REPLACE INTO StadiumOffers (offerId,stadiumId) Values (?,?)",
		                		new String[] {""+id, ""+stadiumId});
						t.execUpdate("INSERT OR REPLACE INTO StadiumOfferClubs (offerId,clubId,stadiumId) Values (?,?,?)",
		                		new String[] {""+id, String.valueOf(clubId), ""+stadiumId});
					}
				}
			}
		}
	}
}
