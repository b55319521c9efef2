/*
 * Checks whether a deep-linked stadium id exists in the local Stadiums table and reports one
 * verdict through the callback. It loads through the club data manager with a single row-set query
 * counting matching rows. A count of one gives Fine, any other count UnknownClub, and a network
 * failure NetFail. Because load answers from the database first and queries again after a network
 * refresh, an unknown id is only confirmed as UnknownStadium by the result that follows the
 * refresh.
 */
package com.raldazo.premierleague.core.controllers;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.kirin.dependencies.db.Transaction.RowSet;
import com.raldazo.premierleague.core.controllers.datamanagers.DataController;
import com.raldazo.premierleague.core.model.feeds.Clubs;

public class DeepLinkSanityCheck {
    public static void checkDeepLink(String stadiumId, final AsyncCallback1<Status> callback) {

        // Fine and NetFail are passed on at once; an UnknownClub result only counts as
        // UnknownStadium when it comes again after an earlier report
        final AsyncCallback1<Status> resultCallback
        = new AsyncCallback1<DeepLinkSanityCheck.Status>() {
           // Set once a verdict has been passed on; every later status is ignored.
           private boolean done;
           private int unknownClubCount;

           public void onSuccess(Status status) {
               if (!done) {
                   if (status == Status.Fine) {
                       done = true;
                       callback.onSuccess(Status.Fine);
                   } else if (status == Status.NetFail) {
                       done = true;
                       callback.onSuccess(Status.NetFail);
                   } else if (unknownClubCount > 0 && status == Status.UnknownClub) {
                       done = true;
                       callback.onSuccess(Status.UnknownStadium);
                   }
                   // For example, the first UnknownClub comes from the stored data and leaves the
                   // count at 1, so the UnknownClub after the refresh becomes UnknownStadium.
                   unknownClubCount += 1;
               }
           }

           public void onFailure() {
           }
       };


        DataController dataController = DataController.getInstance();

        String query = "SELECT count(*) AS stadiumCount FROM Stadiums WHERE id=?";
        // The request is created on the club manager's instance and carries no payload, so the
        // club request parameters are null.
        DataManager<Clubs, Void>.DataWebRequest r = dataController.clubDataManager.new DataWebRequest(new DataManager.DataCallback[]{new DataManager.RowSetCallback(query, stadiumId) {
            public void onResult(RowSet result) {
                // Reads the first column of the first row as a base-10 count: "1" gives Fine,
                // while "0" or any other number gives UnknownClub.
                int c = Integer.parseInt(result.rows.get(0).values.get(0), 10);
                if (c == 1) {
                    resultCallback.onSuccess(Status.Fine);
                } else {
                    resultCallback.onSuccess(Status.UnknownClub);
                }
            }
        }}) {
            // Only NETWORK_FAIL is acted on; LOADING, NOT_LOADING and DATABASE_FAIL updates that
            // reach here are ignored.
            public void onUpdate(final DataManager.Update update) {
                if (update == DataManager.Update.NETWORK_FAIL) {
                    resultCallback.onSuccess(DeepLinkSanityCheck.Status.NetFail);
                }
            }
        };
        // No refresh is forced, so the network is used only when the database read fails or the
        // club data is older than the manager's maximum age.
        dataController.clubDataManager.load(r);
    }

    public enum Status {
        Fine,
        WrongClubId,
        UnknownClub,
        UnknownOfferId,
        UnknownFixtureId,
        UnknownStadium,
        NetFail,
    }
}
