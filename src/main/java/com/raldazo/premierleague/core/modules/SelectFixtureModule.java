/*
 * Handles the user picking a club and shows that club's fixtures. selectClub stores the club id,
 * records it in settings, queries the local database for the club row and, once that row arrives,
 * hands it to the native view and calls loadFixtures. loadFixtures builds an SQL query for away,
 * home or all fixtures, then loads it through the fixtures data manager. Every asynchronous
 * callback compares the club id it captured with the clubId field, so results for a club that is
 * no longer selected are dropped. The fixtures loading indicator follows checkClubHasFixtures: it
 * stays on while the club has no fixtures.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.AsyncCallback.AsyncCallback1;
import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.premierleague.core.controllers.AppStateController;
import com.raldazo.premierleague.core.controllers.AppStateController.Flavour;
import com.raldazo.premierleague.core.controllers.DataManager;
import com.raldazo.premierleague.core.controllers.DataManager.DataCallback;
import com.raldazo.premierleague.core.controllers.DataManager.DataRequest;
import com.raldazo.premierleague.core.controllers.DataManager.TokenCallback;
import com.raldazo.premierleague.core.controllers.DataManager.Update;
import com.raldazo.premierleague.core.controllers.SettingsController;
import com.raldazo.premierleague.core.controllers.datamanagers.DataController;
import com.raldazo.premierleague.core.model.feeds.Fixtures;
import com.raldazo.premierleague.core.modules.natives.SelectFixtureNative;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.gwt.core.client.GWT;

import java.util.Date;

public class SelectFixtureModule extends PremierLeagueModule<SelectFixtureNative> {

    /**
     * selectClub turns its string argument into one of these constants with valueOf, so the string
     * must match "All", "Home" or "Away" exactly, including case, or valueOf throws
     * IllegalArgumentException.
     */
    enum FixtureType {
        All, Home, Away
    }

    /**
     * Most recently selected club; each callback compares its own captured id with this field to
     * ignore replies that arrive after another club was chosen.
     */
    String clubId;
    DataController dataController = DataController.getInstance();

    public SelectFixtureModule() {
        super(GWT.<SelectFixtureNative> create(SelectFixtureNative.class));
    }

    public final void selectClub(final String clubId, final String fixtureType,
                                 final boolean showPastFixtures) {
        this.clubId = clubId;
        // ImmutableMap.of rejects null values, so a null id is tracked as an empty string; the
        // equals checks in the callbacks below still need a non-null clubId.
        AppModule.trackEvent("SelectFixture", ImmutableMap.of("ClubId", Strings.nullToEmpty(clubId)));
        SettingsController.getInstance().setClub(clubId);

        AppModule.loadClubName(clubId);

        // onResult forwards to onToken, so both paths pass the club row to the view and then start
        // the fixture load.
        DataManager.runDatabaseRequest(new DataRequest(new TokenCallback("SELECT id AS _id, name, shortName FROM Clubs WHERE id=?", clubId) {
            @Override
            public final void onResult(final String data) {
                onToken(data);
            }

            @Override
            public final void onToken(final String token) {
                if (clubId.equals(SelectFixtureModule.this.clubId)) {
                    getNativeObject().selectFixture(token);
                    loadFixtures(clubId, FixtureType.valueOf(fixtureType), showPastFixtures);

                }
            }
        }));

        // The Clubs feed is requested as well, but its results are ignored here because both
        // callbacks do nothing.
        dataController.clubDataManager.load(this.dataController.clubDataManager.new DataWebRequest(
                new TokenCallback("SELECT * FROM Clubs") {
                    @Override
                    public final void onResult(final String data) {
                        // Intentionally blank
                    }

                    @Override
                    public final void onToken(final String token) {
                        // Intentionally blank
                    }
                }));

    }

    /**
     * The tokens array must list one value per ? placeholder, in the order the placeholders appear
     * in the query.
     */
    protected final void loadFixtures(final String clubId, final FixtureType fixtureType,
                                      final boolean showPastFixtures) {

        // The accessibility flavour only lists upcoming fixtures unless past ones are asked for
        boolean upcomingOnly = AppStateController.getInstance().getFlavour() == Flavour.ACCESSIBILITY
                && !showPastFixtures;
        String query = null;

        String[] tokens = null;

        // Away fixtures join Clubs and Stadiums on homeClubId, so name and the stadium columns
        // describe the opponent's ground. COALESCE takes the first non-null count. For example, a
        // fixture with no FixtureOffers row gets a NULL fixtureOfferCount; with clubOfferCount 2
        // it checks 2 > 0 and shows "Offers Available".
        if (fixtureType == FixtureType.Away) {
            query =
                    "SELECT "
                            + "Fixtures.id as _id, "
                            + "Clubs.name as name, "
                            + "shortName, "
                            + "dateAndTime as matchDate, "
                            + "homeScore, "
                            + "awayScore, "
                            + "awayClubId, "
                            + "period, "
                            + "fixtureOfferCount, "
                            + "clubOfferCount, "
                            + "Stadiums.updateGettingThereTimeStamp, "
                            + "Stadiums.updateGettingThereText, "
                            + "Stadiums.updateGeneralInfoTimeStamp, "
                            + "Stadiums.updateGeneralInfoText, "
                            + "(CASE WHEN COALESCE(fixtureOfferCount,clubOfferCount,0)>0 THEN 'Offers Available' ELSE '' END) as offerTitle "
                            + "FROM Fixtures "
                            + "INNER JOIN Clubs ON homeClubId=Clubs.id "
                            + "INNER JOIN Stadiums ON Stadiums.clubId=Clubs.id "
                            + "LEFT JOIN (SELECT COUNT(*) AS fixtureOfferCount, fixtureId FROM Offers INNER JOIN FixtureOffers on Offers.id=offerId GROUP BY fixtureId) ON Fixtures.id=fixtureId "
                            + "LEFT JOIN (SELECT COUNT(*) AS clubOfferCount FROM AwayClubOffers WHERE clubId=?) "
                            + "WHERE awayClubId=? " + (upcomingOnly ? "AND matchDate > ? " : "")
                            + "ORDER BY matchDate ASC";
            // The first clubId fills the AwayClubOffers subquery, the second fills awayClubId, and
            // the timestamp, when present, fills the matchDate filter.
            tokens =
                    upcomingOnly ? new String[] { clubId, clubId, currentTimestamp() }
                            : new String[] { clubId, clubId };

        }
        else if (fixtureType == FixtureType.Home) {
            // Home fixtures join Clubs on awayClubId, so name is the visiting club; no offer data
            // is joined, so offerTitle is always empty.
            query =
                    "SELECT "
                            + "Fixtures.id as _id, "
                            + "name, "
                            + "shortName, "
                            + "dateAndTime as matchDate, "
                            + "homeScore, "
                            + "awayScore, "
                            + "awayClubId, "
                            + "homeClubId, "
                            + "period, "
                            + " '' as offerTitle "
                            + "FROM Fixtures INNER JOIN Clubs ON awayClubId=Clubs.id WHERE homeClubId=? "
                            + (upcomingOnly ? "AND matchDate > ? " : "") + "ORDER BY matchDate ASC";

            tokens =
                    upcomingOnly ? new String[] { clubId, currentTimestamp() } : new String[] { clubId };
        }
        else {
            // Combines the club's home games with its away games. Each half gets its own date
            // filter, and the final ORDER BY sorts the combined rows. UNION also drops rows that
            // are exactly the same.
            query =
                    "SELECT Fixtures.id as _id, name, shortName, dateAndTime as matchDate, homeScore, awayScore, awayClubId, homeClubId, period,  '' as offerTitle FROM Fixtures INNER JOIN Clubs ON awayClubId=Clubs.id WHERE homeClubId=? "
                            + (upcomingOnly ? "AND matchDate > ? " : "")

                            + "UNION "
                            + "SELECT Fixtures.id as _id, name, shortName, dateAndTime as matchDate, homeScore, awayScore, awayClubId, homeClubId, period,  '' as offerTitle FROM Fixtures INNER JOIN Clubs ON homeClubId=Clubs.id WHERE awayClubId=? "
                            + (upcomingOnly ? "AND matchDate > ? " : "") + "ORDER BY matchDate ASC ";

            // When only upcoming fixtures are wanted there are four placeholders: club and date
            // for the home half, then club and date for the away half.
            tokens =
                    upcomingOnly ? new String[] { clubId, currentTimestamp(), clubId, currentTimestamp() }
                                 : new String[] { clubId, clubId };
        }

        // When results arrive for the club that is still selected, the view is refreshed: the
        // loading indicator is cleared once the club has fixtures, and only then is the fixture
        // data passed to showFixtureDate.
        TokenCallback callback = new TokenCallback(query, tokens) {
            @Override
            public final void onResult(final String data) {
                onToken(data);
            }

            @Override
            public final void onToken(final String token) {
                if (clubId.equals(SelectFixtureModule.this.clubId)) {
                    dataController.checkClubHasFixtures(SelectFixtureModule.this.clubId,
                            new AsyncCallback1() {
                                @Override
                                public final void onSuccess(final Object clubhasFixtures) {
                                    getNativeObject()
                                            .setFixturesLoading(!(Boolean)clubhasFixtures);
                                    
                                    if((Boolean)clubhasFixtures)
                                        getNativeObject().showFixtureDate(token);
                                }

                                @Override
                                public final void onFailure() {
                                    // Intentionally blank
                                }
                            });
                }
            }
        };

        // The request is keyed by clubId. onUpdate reacts only for the current club, and only to
        // NETWORK_FAIL.
        final DataManager<Fixtures, String>.DataWebRequest pendingRequest =
                this.dataController.fixturesDataManager.new DataWebRequest(clubId, new DataCallback[] { callback }) {
                    @Override
                    public final void onUpdate(final Update update) {
                        if (clubId.equals(SelectFixtureModule.this.clubId)) {
                            AsyncCallback1 removeLoadingIndicatorCallback = null;
                            // Only NETWORK_FAIL creates a callback; for every other update,
                            // removeLoadingIndicatorCallback stays null and the view is left
                            // alone.
                            switch (update) {
                                case NETWORK_FAIL: {
                                    removeLoadingIndicatorCallback = new AsyncCallback1() {

                                        @Override
                                        public final void onSuccess(final Object clubhasFixtures) {
                                            // After a network failure the indicator is turned off
                                            // either way; the list is cleared when the club has no
                                            // fixtures to show.
                                            getNativeObject().setFixturesLoading(false);
                                            if (!(Boolean)clubhasFixtures) {
                                                getNativeObject().clearFixtures();
                                            }
                                        }

                                        @Override
                                        public final void onFailure() {
                                            // Intentionally blank
                                        }
                                    };

                                }
                                    break;

                                default:
                                    break;
                            }

                            if (removeLoadingIndicatorCallback != null) {
                                SelectFixtureModule.this.dataController.checkClubHasFixtures(SelectFixtureModule.this.clubId, removeLoadingIndicatorCallback);
                            }

                        }
                    }
                };

        // Sets the indicator before the load starts, so it is shown only if the club currently has
        // no fixtures.
        dataController.checkClubHasFixtures(this.clubId,
                new AsyncCallback1() {
                    @Override
                    public final void onSuccess(final Object clubHas) {
                        getNativeObject().setFixturesLoading(!(Boolean)clubHas);

                    }

                    @Override
                    public final void onFailure() {
                        // Intentionally blank

                    }
                });
        dataController.fixturesDataManager.load(pendingRequest);
    }

    /**
     * Gives the current time as a string for the matchDate > ? filters, which compare it with the
     * stored dateAndTime values, so the result depends on both using this pattern.
     */
    private static String currentTimestamp() {
        Date n = new Date();
        String RESPONSE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mmZ";
        return StaticDependencies.getInstance().getFormatter().format(RESPONSE_DATE_FORMAT, n);
    }

}
