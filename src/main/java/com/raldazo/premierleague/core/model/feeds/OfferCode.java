package com.raldazo.premierleague.core.model.feeds;

import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONObject;

/**
 * Stores the redemption code on an existing Offers row.
 */
public class OfferCode implements IDataFeed {

    private String offerId;
    private String redemptionCode;

    public OfferCode(JSONObject json) {
        JSONObject responseData = json.optJSONObject("responseData");
        if (responseData != null) {
            try {
                // Concatenating with the empty string turns offerId into a String for the SQL
                // arguments. The code is read first: without it offerId stays null, so persist
                // updates no row.
                redemptionCode = responseData.getString("code");
                offerId = responseData.getInt("offerId") + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void persist(Transaction txn) {
        txn.execUpdate("UPDATE Offers SET redemptionCode=? WHERE id=?", new String[] { redemptionCode, offerId });
    }

}
