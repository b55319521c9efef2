/*
 * Drives RootActivity under Robolectric from the team list into a club's fixture tabs, a match's
 * dashboard, the stadium list and its dashboards, and back out again. Each test reaches the screen
 * through TestSupport.startApp or builds RootActivity directly, then polls with waitFor until
 * background loads arrive. It checks the flattened row text, the started intents and the database
 * rows. The helpers content, tab and loadedList are used in that order: the visible tab fragment
 * exists only after the pager has moved and the looper has idled. Some tests write to the Fixtures
 * table or count server requests to see whether a reload or a timer reached the server.
 */
package com.calderix.access;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.calderix.access.activity.RootActivity;
import com.calderix.access.fragment.DashboardFragment;
import com.calderix.access.fragment.SelectFixtureFragment;
import com.calderix.access.fragment.SelectFixturesBaseFragment;
import com.calderix.access.fragment.SelectStadiumFragment;
import com.calderix.access.fragment.StadiumDashboardFragment;
import com.raldazo.kirin.android.KirinBridge;
import com.raldazo.kirin.android.db.AndroidDbDropbox;
import com.raldazo.premierleague.core.modules.DashboardModule;
import com.raldazo.premierleague.core.modules.natives.DashboardNative;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The root screen: a club's fixtures, the match dashboard, the stadiums and Back. */
public class RootTest extends TestSupport {

    /**
     * Returns whichever fragment now fills R.id.container, so tests can tell which screen
     * RootActivity shows after a click or Back; findFragmentById gives null if none was added.
     */
    static Fragment content(FragmentActivity root) {
        return root.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** From the app's start, the team list's row for the club opens the root screen. */
    static ActivityController<RootActivity> openClub(int row) {
        // The wait for five rows matches the team count the server returns; clicking before the
        // adapter fills would hit an empty list.
        Activity teams = startApp();
        waitFor(() -> ((ListView) teams.findViewById(R.id.list_view)).getAdapter().getCount() == 5);
        // After the click, started skips any other queued intents until it reaches the one for
        // RootActivity.
        shadowOf((ListView) teams.findViewById(R.id.list_view)).performItemClick(row);
        return Robolectric.buildActivity(RootActivity.class, started(teams, RootActivity.class)).setup();
    }

    /**
     * Moves the fixture pager, idles so the pager attaches the page, then returns the child
     * fragment whose user-visible hint is set, because the child manager also holds offscreen
     * neighbour pages; positions 0, 1 and 2 are used as All, Home and Away.
     */
    static SelectFixturesBaseFragment tab(RootActivity root, int position) {
        SelectFixtureFragment fixtures = (SelectFixtureFragment) content(root);
        ((ViewPager) fixtures.getView().findViewById(R.id.fixture_pager)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : fixtures.getChildFragmentManager().getFragments()) {
            if (tab.getUserVisibleHint()) {
                return (SelectFixturesBaseFragment) tab;
            }
        }
        throw new AssertionError("No visible tab");
    }

    /**
     * Waits until the adapter exists and holds exactly rows entries, then settles so later posts
     * such as the selection apply first; a count that never matches fails waitFor after 15
     * seconds.
     */
    static ListView loadedList(SelectFixturesBaseFragment tab, int rows) {
        waitFor(() -> tab.getListAdapter() != null && tab.getListAdapter().getCount() == rows);
        settle();
        return tab.getListView();
    }

    /**
     * Row 0 of the alphabetical team list is Arsenal; text joins a row's visible TextViews with "
     * | ", so a row reads date, time, home, "vs", away.
     */
    @Test
    public void aClubsTabsListItsUpcomingFixtures() {
        RootActivity root = openClub(0).get();
        assertEquals("Arsenal", ((android.widget.TextView) root.findViewById(R.id.header1)).getText().toString());
        ListView all = loadedList(tab(root, 0), 2);
        String row = text(all.getAdapter().getView(0, null, all));
        assertTrue(row, row.matches("\\d+ \\w+ \\d{4} \\| - \\d\\d:\\d\\d \\| Harbour \\| vs \\| Arsenal"));
        assertTrue(text(all.getAdapter().getView(1, null, all)).endsWith("Arsenal | vs | Everton"));
        // With these two rows the selection starts at row 0; with five rows below it lands on row
        // 2.
        assertEquals(0, all.getSelectedItemPosition());

        // The Home tab keeps one row, and the content descriptions confirm that switching tabs
        // updated the selected state of both tabs.
        ListView home = loadedList(tab(root, 1), 1);
        assertTrue(text(home.getAdapter().getView(0, null, home)).endsWith("Arsenal | vs | Everton"));
        TabLayout tabs = (TabLayout) root.findViewById(R.id.tab_layout);
        assertEquals("Home fixtures, tab selected", tabs.getTabAt(1).getContentDescription());
        assertEquals("All fixtures, tab unselected", tabs.getTabAt(0).getContentDescription());

        ListView away = loadedList(tab(root, 2), 1);
        assertTrue(text(away.getAdapter().getView(0, null, away)).endsWith("Harbour | vs | Arsenal"));
        // Idles six seconds and requires exactly one accessibility event on text_layout, sent from
        // the main looper's thread.
        announcedOnMainThread(root.findViewById(R.id.text_layout), 6);
    }

    /**
     * Counts the server's logged requests ending in /allfixtures; tests compare the count before
     * and after an action to see that a reload reached the server.
     */
    private static int fixtureListRequests() {
        return (int) server.requests().stream().filter(path -> path.endsWith("/allfixtures")).count();
    }

    @Test
    public void aRefreshKeepsTheScoreAndPreviewThatTheFeedLeavesOut() {
        RootActivity root = openClub(0).get();
        SelectFixturesBaseFragment all = tab(root, 0);
        loadedList(all, 2);
        // These columns are set locally before the refresh; the final query shows whether the
        // refreshed fixture 1005 kept them.
        execute("UPDATE Fixtures SET homeScore=2, previousAttendance=30000, previousHomeClubId=3, previousHomeScore=1 WHERE id=1005");
        // The count is taken before the reload, so waitFor can tell when the new request has
        // arrived.
        int requests = fixtureListRequests();
        all.getModule().selectClub("1", "All", false);
        // Waiting for the request alone is not enough; settle lets the answer be written to the
        // database before it is queried.
        waitFor(() -> fixtureListRequests() > requests);
        settle();
        assertEquals(Arrays.asList("2", "30000", "3", "1"),
                query("SELECT homeScore, previousAttendance, previousHomeClubId, previousHomeScore FROM Fixtures WHERE id=1005").get(0));
    }

    @Test
    public void aStoredFixtureWithAnUnreadableDateIsListedWithoutItsDay() {
        RootActivity root = openClub(0).get();
        SelectFixturesBaseFragment all = tab(root, 0);
        loadedList(all, 2);
        // The dateAndTime uses slashes, a form the list cannot read as a day.
        execute("INSERT INTO Fixtures (id, dateAndTime, homeClubId, awayClubId, homeScore, awayScore) VALUES (1099, '2026/12/30T15:00+0000', 1, 2, -1, -1)");
        all.getModule().selectClub("1", "All", true);
        // The other selectClub call with true lists five rows, so six here means the inserted
        // fixture joined them.
        ListView list = loadedList(all, 6);
        // The date and time cells come out empty or hidden, and text drops those, leaving only the
        // three team cells.
        assertEquals("Arsenal | vs | Chelsea", text(list.getAdapter().getView(5, null, list)));
    }

    @Test
    public void pastFixturesShowTheirScoresAndTheListOpensAtTheNextMatch() {
        RootActivity root = openClub(0).get();
        SelectFixturesBaseFragment all = tab(root, 0);
        // Passing true lists five fixtures here instead of the two upcoming ones.
        all.getModule().selectClub("1", "All", true);
        ListView list = loadedList(all, 5);
        // A played fixture shows "2 - 1" where an upcoming one shows "vs".
        assertTrue(text(list.getAdapter().getView(0, null, list)).endsWith("Arsenal | 2 - 1 | Chelsea"));
        assertTrue(text(list.getAdapter().getView(3, null, list)).endsWith("Harbour | vs | Arsenal"));
        // The selection goes past the played rows to row 2, the next match.
        assertEquals(2, list.getSelectedItemPosition());
    }

    @Test
    public void fixturesThatCannotLoadOfferRetry() throws Exception {
        Activity teams = startApp();
        waitFor(() -> ((ListView) teams.findViewById(R.id.list_view)).getAdapter().getCount() == 5);
        // Stopping the server before the click makes the club's fixture load fail and raise the
        // dialog.
        serverDown();
        click((ListView) teams.findViewById(R.id.list_view), 1);
        RootActivity root = Robolectric.buildActivity(RootActivity.class, started(teams, RootActivity.class)).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The server restarts on the same port before the retry, so the retry's request can reach
        // it.
        serverUp();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(root.getString(R.string.no_connection), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        loadedList(tab(root, 0), 2);
    }

    /**
     * Text of the TextView with that id; a view of another type throws ClassCastException.
     */
    private static String header(Activity root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one started intent, so clicks and their intents stay paired.
     */
    private static Intent tile(Activity root, int id) {
        root.findViewById(id).performClick();
        return nextIntent(root);
    }

    @Test
    public void aFixtureOpensItsDashboardWhoseTilesOpenTheirScreens() {
        RootActivity root = openClub(0).get();
        ListView all = loadedList(tab(root, 0), 2);
        // Row 1 of the All tab is Arsenal vs Everton, fixture 1005.
        click(all, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(root) instanceof DashboardFragment);
        // Both headers fill from a background load, so the wait covers the team name and the date.
        waitFor(() -> header(root, R.id.header3).equals("Everton") && !header(root, R.id.header4).isEmpty());
        assertEquals("\nArsenal", header(root, R.id.header1));
        assertTrue(header(root, R.id.header4).matches("\\d+ \\w+ \\d{4} - \\d\\d:\\d\\d\n"));
        assertEquals("Holloway Park\n1 Holloway Road\nLondon\nN5 1AA", header(root, R.id.dashboard_stadium_address));

        // Registering a handler for the geo intent gives the stadium-address tap's view intent a
        // target; only its data URI is compared.
        Intent map = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("geo:0,0?q=51.5549,-0.1084(Holloway+Park)"));
        handled(map);
        assertEquals(map.getData(), tile(root, R.id.dashboard_stadium_address).getData());

        Intent contacts = tile(root, R.id.dashboard_contacts);
        assertEquals("com.calderix.access.activity.ContactsActivity", contacts.getComponent().getClassName());
        // 1005 and 11 are the ids the server gives this fixture and its ground.
        assertEquals("1005", contacts.getStringExtra("fixture_id"));
        assertEquals("11", contacts.getStringExtra("stadium_id"));
        assertEquals("1005", tile(root, R.id.dashboard_tickets).getStringExtra("fixture_id"));
        assertEquals("Holloway Park", tile(root, R.id.dashboard_where_to).getStringExtra("stadium_name"));
        assertEquals("11", tile(root, R.id.dashboard_getting_there).getStringExtra("stadium_id"));
        assertEquals("11", tile(root, R.id.dashboard_map_guide).getStringExtra("stadium_id"));
        assertEquals("com.calderix.access.activity.FeedbackActivity", tile(root, R.id.dashboard_feedback).getComponent().getClassName());
        assertEquals("com.calderix.access.activity.AboutActivity", tile(root, R.id.dashboard_about).getComponent().getClassName());
        assertEquals("com.calderix.access.activity.TermsActivity", tile(root, R.id.dashboard_tcs).getComponent().getClassName());

        // A cursor with no rows, passed by dropbox token: showTitle must close it even when there
        // is no title to show.
        MatrixCursor noRow = new MatrixCursor(new String[] {"fixtureId"});
        ((DashboardFragment) content(root)).showTitle(AndroidDbDropbox.getInstance().put(noRow));
        assertTrue(noRow.isClosed());

        // Arsenal play at home, and the away names are still Everton's.
        String[] awayName = {null};
        // This separate module's native side reads awayName from the first row of the cursor that
        // the token names.
        DashboardModule module = KirinBridge.createModule(DashboardModule.class, (DashboardNative) token -> {
            Cursor row = AndroidDbDropbox.getInstance().getCursor(token);
            if (row.moveToFirst()) {
                awayName[0] = row.getString(row.getColumnIndex("awayName"));
            }
        });
        module.initModule("1005", true);
        // awayName starts null, so the wait ends on the first callback that carries a row.
        waitFor(() -> awayName[0] != null);
        settle();
        assertEquals("Everton", awayName[0]);
    }

    /**
     * Counts the server's requests for one fixture's path, ending in /fixtures/ and the id.
     */
    private static int fixtureRequests(String id) {
        return (int) server.requests().stream().filter(path -> path.endsWith("/fixtures/" + id)).count();
    }

    @Test
    public void onlyALiveMatchsDashboardRefreshesOnItsTimer() {
        RootActivity root = openClub(0).get();
        SelectFixturesBaseFragment all = tab(root, 0);
        all.getModule().selectClub("1", "All", true);
        // Row 2 of the five-row list is fixture 1003, the live match.
        click(loadedList(all, 5), 2);
        waitFor(() -> fixtureRequests("1003") > 0);
        settle();
        int live = fixtureRequests("1003");
        // Advancing the main looper's clock ten seconds must fire that dashboard's refresh exactly
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        assertEquals(live + 1, fixtureRequests("1003"));

        root.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is looked up again after Back instead of reusing the earlier reference.
        SelectFixturesBaseFragment list = tab(root, 0);
        list.getModule().selectClub("1", "All", true);
        click(loadedList(list, 5), 4);
        waitFor(() -> fixtureRequests("1005") > 0);
        settle();
        int later = fixtureRequests("1005");
        // Thirty seconds bring no new request for fixture 1005, a match that is not live.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        assertEquals(later, fixtureRequests("1005"));
    }

    @Test
    public void theStadiumListOpensAStadiumDashboardWithoutTickets() {
        Activity teams = startApp();
        // The stadiums button starts RootActivity without a club_id, which shows the stadium list.
        teams.findViewById(R.id.stadiums_button).performClick();
        RootActivity root = Robolectric.buildActivity(RootActivity.class, started(teams, RootActivity.class)).setup().get();
        SelectStadiumFragment stadiums = (SelectStadiumFragment) content(root);
        waitFor(() -> stadiums.getListAdapter() != null && stadiums.getListAdapter().getCount() == 5);
        assertEquals("Arsenal | Holloway Park", text(stadiums.getListAdapter().getView(0, null, stadiums.getListView())));
        assertEquals("Harbour Town | Quayside Stadium", text(stadiums.getListAdapter().getView(3, null, stadiums.getListView())));

        // Row 1 is Chelsea's Riverside Ground, stadium 12.
        click(stadiums.getListView(), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(root) instanceof StadiumDashboardFragment);
        String address = "fragment_stadium_dashboard_stadium_address_textview";
        // The address view's id is looked up by its resource name instead of an R field.
        int addressId = root.getResources().getIdentifier(address, "id", root.getPackageName());
        waitFor(() -> !header(root, addressId).isEmpty());
        assertEquals("Riverside Ground\n2 River Walk\nLondon\nSW6 1AA", header(root, addressId));
        assertEquals("Chelsea", header(root, R.id.header2));
        assertEquals("Riverside Ground", header(root, R.id.header3));
        // A stadium dashboard hides the tickets tile that a fixture dashboard has.
        assertEquals(android.view.View.GONE, root.findViewById(R.id.fragment_stadium_dashboard_tickets_holder_layout).getVisibility());
        assertEquals("12", tile(root, R.id.fragment_stadium_dashboard_contacs_layout).getStringExtra("stadium_id"));

        // An address of two lines.
        root.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        SelectStadiumFragment list = (SelectStadiumFragment) content(root);
        waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == 5);
        click(list.getListView(), 3);
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting on the prefix ensures the wait ends on the new stadium's address.
        waitFor(() -> header(root, addressId).startsWith("Quayside"));
        assertEquals("Quayside Stadium\n5 Quay Street\nHarbourton\nHB1 1AA", header(root, addressId));
    }

    @Test
    public void backLeadsFromADashboardToItsListAndFromTheListOut() {
        RootActivity club = openClub(0).get();
        // First Back pops the dashboard to the fixture list; the second finishes the activity.
        click(loadedList(tab(club, 0), 2), 0);
        shadowOf(Looper.getMainLooper()).idle();
        club.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(club) instanceof SelectFixtureFragment);
        club.onBackPressed();
        assertTrue(club.isFinishing());

        // Built with no intent extras, RootActivity opens on the stadium list.
        RootActivity browse = Robolectric.buildActivity(RootActivity.class).setup().get();
        SelectStadiumFragment stadiums = (SelectStadiumFragment) content(browse);
        waitFor(() -> stadiums.getListAdapter() != null && stadiums.getListAdapter().getCount() == 5);
        click(stadiums.getListView(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        browse.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(browse) instanceof SelectStadiumFragment);
        browse.onBackPressed();
        assertTrue(browse.isFinishing());
    }
}
