/*
 * Drives the match dashboard for one fixture: it looks up the stadium's met id and kickoff time,
 * derives whether the match is live, loads the fixture feed and, near kickoff, refreshes cached
 * weather. initModule must run first because it records the current fixture id, and every later
 * callback compares that id with its own so results for a previously selected fixture are dropped.
 * The first query sets kickoffTime, which feeds the live check in loadDashboardData. While a match
 * is live, the dashboard callback re-schedules itself through refreshTimer with a delay of 10000
 * until the live window ends.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.TimerTask;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.SettingsController;
import com.raldazo.premierleague.core.controllers.datamanagers.DataController;
import com.raldazo.premierleague.core.model.feeds.SingleFixture;
import com.raldazo.premierleague.core.model.feeds.Weather;
import com.raldazo.premierleague.core.modules.natives.DashboardNative;
import com.raldazo.premierleague.core.utils.L;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.gwt.core.client.GWT;

import java.util.Date;
import java.util.List;

public class DashboardModule extends
    PremierLeagueModule<DashboardNative> {

    /**
     * The weather path replaces this with the same singleton; its weather and single fixture
     * managers serve the web-backed requests.
     */
    DataController dataController = DataController.getInstance();

    public DashboardModule() {
        super((DashboardNative) GWT.create(DashboardNative.class));
    }

    /**
     * Kickoff in whole seconds since the epoch; stays zero until the first query of initModule
     * returns a usable row.
     */
    int kickoffTime;
    /**
     * The fixture currently shown; each initModule call overwrites it, and callbacks check it to
     * ignore stale results.
     */
    String fixtureId;
    /**
     * Holds at most one pending refresh; a new one cancels the previous one before being
     * scheduled.
     */
    TimerTask refreshTimer;

    public final void initModule(final String fixtureId, final boolean isHomeGame) {
        L.log("DashboardModule.initModule: FixtureID :: " + fixtureId);
        this.fixtureId = fixtureId;
        final String clubId = SettingsController.getInstance().getClub();
        AppModule.trackEvent("DashboardLoad", ImmutableMap.of("ClubId", Strings.nullToEmpty(clubId),
            "FixtureId", Strings.nullToEmpty(fixtureId)));

        // The selected club is matched against the home or away column, but the stadium join
        // always uses the home club. An away game therefore still yields the home ground's met id
        // and the fixture's kickoff. Parameters bind club id, then fixture id.
        String stadiumIdKey = isHomeGame ? "homeClubId" : "awayClubId";
        String query =
            "SELECT metId, dateAndTime FROM Fixtures INNER JOIN Stadiums ON homeClubId=clubId WHERE "
                + stadiumIdKey + "=? AND Fixtures.id=?";

        DataManager.RowSetCallback stadiumOffsetCallback =
            new DataManager.RowSetCallback(query, new String[]{clubId,
                fixtureId}) {
                @Override
                public void onResult(Transaction.RowSet rows) {
                    // The parameter fixtureId is the one this query was made for; if initModule
                    // has since moved to another fixture, the row is ignored.
                    if (!fixtureId.equals(DashboardModule.this.fixtureId)) {
                        L.log(
                            "In an error state. ("
                                + "Fixture ID mismatch: "
                                + fixtureId
                                + " / "
                                + DashboardModule.this.fixtureId + ")");
                    } else {
                        if (rows != null && rows.rows.size() > 0) {
                            List<String> data = rows.rows.get(0).values;
                            if (data != null && data.size() > 1) {
                                final String metId = data.get(0);
                                String dateString = data.get(1);
                                // To match the pattern, the stored date must include hours,
                                // minutes and a numeric zone offset.
                                final Date leagueDate =
                                    StaticDependencies.getInstance().getFormatter()
                                        .parse("yyyy-MM-dd'T'HH:mmZ",
                                            dateString);

                                // Stored as int seconds so it compares directly with nowTime. The
                                // window end adds 9000 seconds, so a kickoff of 1000000 makes the
                                // match live until 1009000.
                                kickoffTime =
                                    (int) (leagueDate.getTime() / 1000);

                                // Kickoff plus two and a half hours
                                int startOfGamePlusAllTimeAndOffset =
                                    kickoffTime + 9000;
                                Date now = new Date();
                                final int nowTime = (int) (now.getTime() / 1000);

                                // The dashboard is requested before the weather check and whatever
                                // its outcome.
                                loadDashboardData(fixtureId, clubId,
                                    startOfGamePlusAllTimeAndOffset,
                                    nowTime);

                                // Fetch weather if kickoff is within 5 days
                                if (kickoffTime < nowTime + (86400 * 5)) {
                                    // The condition has no lower bound, so past fixtures also
                                    // pass: with now at 1000000, any kickoff below 1432000
                                    // qualifies.
                                    DataManager.RowSetCallback weatherTimestampCallback =
                                        new DataManager.RowSetCallback(
                                            "SELECT weatherTimestamp FROM Fixtures WHERE id=?",
                                            new String[]{fixtureId}) {
                                            @Override
                                            public void onResult(Transaction.RowSet rows) {
                                                // Expects one row holding a numeric timestamp in
                                                // seconds, and refetches only when the stored
                                                // weather is at least five minutes old. For example,
                                                // a stored 1000 fetches from a nowTime of 1300 on,
                                                // but not at 1299.
                                                int weatherTimestamp = Integer.valueOf(
                                                    rows.rows.get(0).values.get(0));
                                                boolean fetch = weatherTimestamp + (60 * 5) <= nowTime;
                                                if (fetch) {
                                                    DataManager.TokenCallback weatherCallback =
                                                        new DataManager.TokenCallback("SELECT weatherType, weatherTemperature FROM Fixtures where id=?", fixtureId) {
                                                            @Override
                                                            public void onToken(String string) {

                                                            }
                                                        };

                                                    dataController = DataController
                                                        .getInstance();

                                                    // java.util.Date counts years from 1900 and months
                                                    // from zero, so both are corrected. Day of month and
                                                    // hour go through as is, the hour in the default
                                                    // time zone.
                                                    DataManager<Weather, DataController.WeatherParams>.DataWebRequest weatherRequest =
                                                        dataController.weatherManager.new DataWebRequest(
                                                            new DataController.WeatherParams(fixtureId, metId, ""
                                                                + (leagueDate
                                                                .getYear() + 1900),
                                                                ""
                                                                    + (leagueDate
                                                                    .getMonth() + 1),
                                                                "" + leagueDate
                                                                .getDate(),
                                                                leagueDate
                                                                    .getHours()),
                                                            weatherCallback) {
                                                            @Override
                                                            public void onUpdate(DataManager.Update update) {
                                                                // Loading state changes are not shown
                                                                switch (update) {
                                                                    case LOADING:
                                                                        break;
                                                                    case NOT_LOADING:
                                                                        break;
                                                                }
                                                            }
                                                        };
                                                    dataController.weatherManager
                                                        .load(weatherRequest);
                                                }
                                            }
                                        };
                                    DataManager.DataRequest request = new DataManager.DataRequest(
                                        weatherTimestampCallback);
                                    DataManager.runDatabaseRequest(request);
                                }
                            } else {
                                // Rows lacking either metId or dateAndTime end the load here, so
                                // neither dashboard data nor weather is requested.
                                L.log(
                                    "In an error state. ("
                                        + "Row values empty" + ")");
                            }
                        } else {
                            L.log("In an error state. ("
                                + "No rows returned" + ")");
                        }
                    }
                }
            };

        DataManager.DataRequest stadiumOffsetRequest = new DataManager.DataRequest(
            stadiumOffsetCallback);
        DataManager.runDatabaseRequest(stadiumOffsetRequest);
    }

    final void loadDashboardData(final String fixtureId,
                                 final String clubId, final int endTime, final int now) {
        String nowTime = "" + (now - SettingsController.getInstance().getTimeOffset());

        // Live means strictly after kickoff and strictly before endTime. With kickoff 1000000 and
        // end 1009000, now 1005000 is live while exactly 1000000 is not. kickoffTime comes from
        // the field, i.e. the latest initModule query.
        final boolean isLive = now > kickoffTime && now < (endTime);
        String query = "SELECT * FROM (SELECT Fixtures.id as fixtureId, Stadiums.id as stadiumId, Stadiums.line1 as addressLine1, Stadiums.line2 as addressLine2, Stadiums.line3 as addressLine3, homeClubId, awayClubId, "
            + "Stadiums.access_travelLeadText, "
            + "Stadiums.byBusTransport, Stadiums.byCarTransport, Stadiums.byCoachTransport, "
            + "Stadiums.byTaxiTransport, Stadiums.byTrainTransport, "
            + "Stadiums.byTramTransport, Stadiums.byMetroTransport, Stadiums.byTubeTransport, "
            + "Stadiums.access_xInfoN1, Stadiums.access_xInfoV1, "
            + "Stadiums.DLOparking, "
            + "Stadiums.lng as longitude, "
            + "Stadiums.lat as latitude, "
            + "Stadiums.name as stadiumName, "
            + "Fixtures.dateAndTime as fixtureDate, "
            + "Clubs.name as homeName, Clubs.shortName as homeShortName, "
            + "homeScore, awayScore, "
            + "period, previousDate, "
            + "ticketSoldOut, "
            + "weatherType, weatherTemperature, firstHalfStartTime as firstHalfSeconds, "
            + "Stadiums.updateGettingThereText, Stadiums.updateGeneralInfoText, "
            + "Stadiums.updateGettingThereTimeStamp, Stadiums.updateGeneralInfoTimeStamp";

        // The three derived tables are cross joined. The MIN aggregate always yields one row, even
        // with no tickets, but an unmatched Clubs id empties the whole result. Each parameter is
        // the fixtureId: the away names are the fixture's away club, whichever club was chosen.
        query += " FROM Clubs INNER JOIN Fixtures ON Fixtures.homeClubId=Clubs.id LEFT JOIN Stadiums ON Fixtures.homeClubId=Stadiums.clubId WHERE Fixtures.id=?), "
            + "(SELECT name as awayName, shortName as awayShortName FROM Clubs where id=(SELECT awayClubId FROM Fixtures WHERE id=?)), (SELECT MIN(saleDate) as ticketDate FROM Tickets WHERE fixtureId=?)";

        DataManager.TokenCallback dashboardCallback = new DataManager.TokenCallback(
            query, fixtureId, fixtureId, fixtureId) {
            @Override
            public void onToken(String string) {
                // The check uses the fixture id captured by this call, so a late token for an
                // earlier fixture neither updates the title nor starts a refresh.
                if (fixtureId.equals(DashboardModule.this.fixtureId)) {
                    getNativeObject().showTitle(string);

                    if (isLive) {
                        // Cancelling first keeps only one refresh chain running.
                        if (refreshTimer != null) {
                            refreshTimer.cancel();
                            refreshTimer = null;
                        }

                        refreshTimer = new TimerTask() {
                            @Override
                            public void execute() {
                                int now = (int) (new Date().getTime() / 1000);
                                // Each refresh takes a fresh time but keeps the original endTime.
                                // Once now reaches endTime, isLive is false, no new timer is
                                // scheduled and the chain stops.
                                loadDashboardData(fixtureId, clubId, endTime, now);
                            }
                        };

                        refreshTimer.schedule(10000);
                    }
                }
            }
        };

        DataManager<SingleFixture, String>.DataWebRequest request = dataController.singleFixtureManager.new DataWebRequest(
            fixtureId, dashboardCallback) {
            @Override
            public void onUpdate(DataManager.Update update) {
                // Loading state changes are not shown
                switch (update) {
                    case LOADING:
                        break;
                    case NOT_LOADING:
                        break;
                }
            }
        };

        dataController.singleFixtureManager.loadRequest(request, isLive);
    }

}
