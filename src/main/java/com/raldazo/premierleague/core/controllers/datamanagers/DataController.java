package com.raldazo.premierleague.core.controllers.datamanagers;

import com.raldazo.kirin.dependencies.AsyncCallback;
import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.SettingsController;
import com.raldazo.premierleague.core.model.feeds.Clubs;
import com.raldazo.premierleague.core.model.feeds.IDataFeed;
import com.google.common.base.Strings;

/**
 * Holds the data managers and answers the state questions of the modules: whether clubs or a
 * club's fixtures are stored, and whether the server holds the app or asks for an upgrade.
 */
public class DataController {

    private static final String SERVICE_PATH = "v1";

    private static DataController instance;

    /** Also records the holding page and the upgrade flag of every clubs feed it stores. */
    public final ClubDataManager clubDataManager = new ClubDataManager() {
        @Override
        protected void saveFeed(IDataFeed feed, Transaction tx) {
            Clubs clubs = (Clubs) feed;
            SettingsController.getInstance().setHoldingHtml(clubs.getDescription());
            SettingsController.getInstance().setUpgradeRequired(clubs.isUpgradeRequired());
        }
    };
    public final SingleFixtureDataManager singleFixtureManager = new SingleFixtureDataManager();
    public final FixturesDataManager fixturesDataManager = new FixturesDataManager(singleFixtureManager);
    public final WeatherDataManager weatherManager = new WeatherDataManager();

    private DataController() {
    }

    public static DataController getInstance() {
        if (instance == null) {
            instance = new DataController();
        }
        return instance;
    }

    /** The path segment after "/services/" in the URLs of the app's server. */
    public static String getServicePath() {
        return SERVICE_PATH;
    }

    /** Fetches the clubs from the server and stores them: onSuccess() once stored, onFailure() when that fails. */
    public final void loadClubs(final AsyncCallback callback) {
        clubDataManager.dispatchRequest(clubDataManager.new DataWebRequest() {
            @Override
            public void onUpdate(DataManager.Update update) {
                if (update == DataManager.Update.NETWORK_FAIL || update == DataManager.Update.DATABASE_FAIL) {
                    callback.onFailure();
                }
            }

            @Override
            public void onComplete() {
                callback.onSuccess();
            }
        });
    }

    /** Answers whether any club is stored. */
    public final void checkLoaded(AsyncCallback1<Boolean> callback) {
        count("SELECT count(*) FROM Clubs", new String[0], callback);
    }

    /** Answers whether any fixture of the club is stored. */
    public final void checkClubHasFixtures(String clubId, AsyncCallback1<Boolean> callback) {
        count("SELECT count(*) FROM Fixtures WHERE homeClubId=? OR awayClubId=?", new String[] {clubId, clubId}, callback);
    }

    private static void count(String query, String[] args, final AsyncCallback1<Boolean> callback) {
        DataManager.runDatabaseRequest(new DataManager.DataRequest(new DataManager.RowSetCallback(query, args) {
            @Override
            public void onResult(Transaction.RowSet result) {
                callback.onSuccess(Integer.parseInt(result.rows.get(0).values.get(0)) > 0);
            }
        }) {
            @Override
            public void onUpdate(DataManager.Update update) {
                callback.onFailure();
            }
        });
    }

    /** The server holds the app, so the holding page has to be opened. */
    public final boolean isReloadNeeded() {
        Clubs clubs = clubDataManager.clubs;
        return clubs != null && clubs.getResponseCode() == Clubs.ResponseCodeResult.HOLDING;
    }

    public final boolean hasHoldingHtml() {
        return !Strings.isNullOrEmpty(getHoldingHtml());
    }

    public final String getHoldingHtml() {
        return SettingsController.getInstance().getHoldingHtml();
    }

    public static class WeatherParams {
        public final String forecastKey;
        public final String location;
        public final String year;
        public final String month;
        public final String day;
        public final int forecastTime;

        public WeatherParams(String fixtureId, String metId, String year, String month, String day, int hour) {
            this.forecastKey = fixtureId;
            this.location = metId;
            this.year = year;
            this.month = month;
            this.day = day;
            this.forecastTime = hour;
        }
    }

    public static class OfferLocationParams {
        public String firstSegment;
        public String secondSegment;
        public String thirdSegment;
        public String fourthSegment;
        public String fifthSegment;
    }
}
