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
        JSONObject responseData = json.i("responseData");
        if (responseData != null) {
            try {
                // Concatenating with the empty string turns offerId into a String for the SQL
                // arguments. If parsing stops early, both fields stay null.
                offerId = responseData.e("offerId") + "";
                redemptionCode = responseData.getString("code");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void persist(Transaction txn) {
        txn.b("UPDATE Offers SET redemptionCode=? WHERE id=?", new String[] { redemptionCode, offerId });
    }

}
