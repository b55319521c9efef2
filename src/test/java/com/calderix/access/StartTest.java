/*
 * Tests the app's start under Robolectric: the team list, a stored club that sends a returning
 * user to fixtures, database upgrades from version 4, team search, and the server's offline,
 * holding and upgrade-required answers. Each test first sets its state (settings keys, table rows,
 * the server's mode, or the server stopped), then starts the app with startApp. It follows the
 * screens through nextIntent, started or nextController. Where the server is stopped, serverUp
 * restarts it on the same port before any retry is clicked, so the retry can reach it.
 */
package com.calderix.access;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calderix.access.activity.AccessHoldingActivity;
import com.calderix.access.activity.RootActivity;
import com.calderix.access.activity.SelectTeamActivity;
import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.premierleague.core.controllers.SettingsController;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the team list, choosing and searching teams, and the server's other answers. */
public class StartTest extends TestSupport {

    private static ListView teamList(Activity activity) {
        return (ListView) activity.findViewById(R.id.list_view);
    }

    /**
     * Fails at once if the first screen is not the team list, then waits for the server's five
     * teams.
     */
    private static Activity teamListWithClubs() {
        Activity teams = startApp();
        assertEquals(SelectTeamActivity.class, teams.getClass());
        waitFor(() -> teamList(teams).getAdapter().getCount() == 5);
        return teams;
    }

    @Test
    public void firstRunListsTheServersTeams() {
        Activity teams = teamListWithClubs();
        // On a first run the team list is started with show_onboarding true.
        assertTrue(teams.getIntent().getBooleanExtra("show_onboarding", false));
        assertEquals(Arrays.asList("Arsenal", "Chelsea", "Everton", "Harbour Town", "Liverpool"), rows(teamList(teams)));
        announcedOnMainThread(teams.findViewById(R.id.header2), 7);
    }

    @Test
    public void choosingATeamOpensItsFixturesAndAReturningUserLandsThere() {
        Activity teams = teamListWithClubs();
        // Row 1 is Chelsea, whose club id is "2".
        click(teamList(teams), 1);
        Intent root = nextIntent(teams);
        assertEquals(RootActivity.class.getName(), root.getComponent().getClassName());
        assertEquals("2", root.getStringExtra("club_id"));
        // Opening RootActivity for the club stores it, seen once SettingsController reports "2".
        org.robolectric.Robolectric.buildActivity(RootActivity.class, root).setup();
        waitFor(() -> "2".equals(SettingsController.getInstance().getClub()));

        // A new launcher start sends the returning user to RootActivity for the stored club, then
        // starts the team list as well.
        Activity kickOff = org.robolectric.Robolectric.buildActivity(com.calderix.access.activity.KickOffActivity.class,
                new Intent().putExtra("wait", false)).setup().get();
        Intent fixtures = nextIntent(kickOff);
        assertEquals(RootActivity.class.getName(), fixtures.getComponent().getClassName());
        assertEquals("2", fixtures.getStringExtra("club_id"));
        assertEquals(SelectTeamActivity.class.getName(), nextIntent(kickOff).getComponent().getClassName());
    }

    @Test
    public void anUpgradeFromADatabaseBelowVersionFiveRebuildsTheTablesAndReloadsTheClubs() {
        // Marking the install as version 0.9 with db_version 4 makes the start take the upgrade
        // path.
        StaticDependencies.getInstance().getSettingsDelegate().set("kirin_app_version", "0.9");
        StaticDependencies.getInstance().getSettingsDelegate().set("db_version", "4");
        // This extra club must be gone after the tables are rebuilt and reloaded from the server.
        execute("INSERT INTO Clubs (id, name) VALUES (99, 'Old Club')");

        Activity teams = startApp();
        assertEquals(SelectTeamActivity.class, teams.getClass());
        waitFor(() -> "5".equals(StaticDependencies.getInstance().getSettingsDelegate().get("db_version")));
        assertEquals(Arrays.asList("Arsenal", "Chelsea", "Everton", "Harbour Town", "Liverpool"),
                query("SELECT name FROM Clubs ORDER BY name").stream().map(row -> row.get(0)).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void anUpgradeThatCannotReloadTheClubsStillOpensTheTeamList() throws Exception {
        StaticDependencies.getInstance().getSettingsDelegate().set("kirin_app_version", "0.9");
        StaticDependencies.getInstance().getSettingsDelegate().set("db_version", "4");
        // The clubs reload fails with the server down, yet the team list still opens and
        // db_version stays at 4.
        serverDown();
        assertEquals(SelectTeamActivity.class, startApp().getClass());
        serverUp();
        assertEquals("4", StaticDependencies.getInstance().getSettingsDelegate().get("db_version"));
    }

    @Test
    public void searchListsMatchesFromThreeLettersAndTheMenuOpensTheStadiums() {
        SelectTeamActivity teams = (SelectTeamActivity) teamListWithClubs();
        ViewPager pager = (ViewPager) teams.findViewById(R.id.view_pager);
        // Page 0 of the pager holds the search field.
        pager.setCurrentItem(0);
        TextView search = (TextView) teams.findViewById(R.id.tv_search);
        ListView list = teamList(teams);
        // The full-list cursor is kept to check that it is closed once search results replace it.
        android.database.Cursor allTeams = ((android.widget.CursorAdapter) list.getAdapter()).getCursor();

        // "gunn" is in none of the five listed names, yet Arsenal matches, so the search reaches
        // beyond the displayed name.
        search.setText("gunn");
        // Advancing the clock 400 ms runs any search posted after a delay from the typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Arsenal"), rows(list));
        // The row's content description gives the name and its place among the results.
        assertEquals("Arsenal, 1 of 1", list.getAdapter().getView(0, null, list).getContentDescription());
        assertTrue(allTeams.isClosed());

        // Two letters are below the three-letter minimum, so all five teams come back.
        search.setText("ev");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> list.getAdapter().getCount() == 5);

        // No match leaves the list empty and shows the empty view.
        search.setText("zzz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, teams.findViewById(R.id.empty_view).getVisibility());

        // Cancel returns the pager to page 1 and hides the past-fixtures switch.
        teams.findViewById(R.id.search_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, teams.findViewById(R.id.switch_past_enabled).getVisibility());
        teams.findViewById(R.id.stadiums_button).performClick();
        Intent stadiums = nextIntent(teams);
        assertEquals(RootActivity.class.getName(), stadiums.getComponent().getClassName());
        assertNull(stadiums.getStringExtra("club_id"));
    }

    @Test
    public void offlineWithoutStoredClubsOffersRetry() throws Exception {
        // With the server down and no clubs stored, the team list offers a retry dialog.
        serverDown();
        Activity teams = startApp();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        serverUp();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(teams.getString(R.string.unavailable_offline),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> teamList(teams).getAdapter().getCount() == 5);
    }

    @Test
    public void holdingPageShowsTheServersHtmlUntilTheHoldEnds() {
        server.setMode("HOLDING");
        Activity teams = startApp();
        // The controller is kept so the holding screen's pause and resume can be driven later.
        org.robolectric.android.controller.ActivityController<? extends Activity> holdingScreen = nextController(teams);
        Activity holding = holdingScreen.get();
        assertEquals(AccessHoldingActivity.class, holding.getClass());
        assertTrue(teams.isFinishing());
        WebView web = (WebView) holding.findViewById(R.id.web_view);
        // The holding screen loads the server's HTML into the WebView.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Back soon"));

        server.setMode("OK");
        // Pausing and resuming makes the holding screen check again; in OK mode it starts the team
        // list and finishes.
        holdingScreen.pause().resume();
        started(holding, SelectTeamActivity.class);
        assertTrue(holding.isFinishing());
    }

    @Test
    public void upgradeRequiredOffersTheStoreListing() {
        server.setMode("UPGRADEREQUIRED");
        Activity teams = startApp();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Play Store"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first click opens the store's market URI.
        assertEquals("market://details?id=com.calderix.access", nextIntent(teams).getDataString());

        // With activity checks on, starting an intent nothing resolves fails; the market URI has
        // no handler, so the next click opens the http store link registered here.
        shadowOf(teams.getApplication()).checkActivities(true);
        handled(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.calderix.access")));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.calderix.access", nextIntent(teams).getDataString());
    }
}
