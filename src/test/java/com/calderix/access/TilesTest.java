package com.calderix.access;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calderix.access.activity.FeedbackActivity;
import com.calderix.access.activity.RootActivity;
import com.calderix.access.fragment.SelectStadiumFragment;
import com.calderix.access.view.ExpandableItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard tiles: getting there, food and drink, contacts, tickets, feedback, about, terms. */
public class TilesTest extends TestSupport {

    /** From the app's start: Arsenal and the dashboard of its home match against Everton. */
    private static RootActivity matchDashboard() {
        RootActivity root = RootTest.openClub(0).get();
        click(RootTest.loadedList(RootTest.tab(root, 0), 2), 1);
        waitFor(() -> !((TextView) root.findViewById(R.id.header4)).getText().toString().isEmpty());
        return root;
    }

    /** The screen a dashboard's tile opens. */
    private static Activity open(Activity dashboard, int tile) {
        dashboard.findViewById(tile).performClick();
        return next(dashboard);
    }

    private static Activity matchTile(int tile) {
        return open(matchDashboard(), tile);
    }

    /** From the app's start: the stadium list's row and that stadium dashboard's tile. */
    private static Activity stadiumTile(int row, int tile) {
        Activity teams = startApp();
        teams.findViewById(R.id.stadiums_button).performClick();
        RootActivity root = Robolectric.buildActivity(RootActivity.class, started(teams, RootActivity.class)).setup().get();
        SelectStadiumFragment stadiums = (SelectStadiumFragment) RootTest.content(root);
        waitFor(() -> stadiums.getListAdapter() != null && stadiums.getListAdapter().getCount() == 5);
        click(stadiums.getListView(), row);
        settle();
        return open(root, tile);
    }

    private static String shown(Activity activity, int id) {
        waitFor(() -> activity.findViewById(id) != null);
        settle();
        return text(activity.findViewById(id));
    }

    /** The link in a contact row's text, tapped. */
    private static Intent tapLink(Activity activity, TextView text) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        return nextIntent(activity);
    }

    @Test
    public void gettingThereShowsTheLeadTextOneSectionPerTransportParkingAndDropOff() {
        Activity screen = matchTile(R.id.dashboard_getting_there);
        assertEquals("Step-free routes run from the station to every entrance.", shown(screen, R.id.recommended_travel));
        LinearLayout accordion = (LinearLayout) screen.findViewById(R.id.accordion);
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < accordion.getChildCount(); i++) {
            sections.add(((TextView) accordion.getChildAt(i).findViewById(R.id.parent_text)).getText().toString());
        }
        assertEquals(Arrays.asList("Car", "Train", "Bus", "Taxi", "Tube"), sections);
        assertTrue(text(accordion.getChildAt(0)).contains("The ring road is closed two hours before kick-off."));
        assertEquals("Blue badge parking in the north car park, booked ahead.", shown(screen, R.id.car_park_info));
        assertEquals("North gate drop-off, 50 metres from the lift.", shown(screen, R.id.drop_off_info));
    }

    @Test
    public void gettingThereWithoutDataSaysSo() {
        Activity screen = stadiumTile(2, R.id.fragment_stadium_dashboard_getting_there_layout);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.getting_there_empty_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recommended_travel).getVisibility());
        assertEquals(screen.getString(R.string.no_info_tada), shown(screen, R.id.car_park_info));
        assertEquals(screen.getString(R.string.no_info_tada), shown(screen, R.id.drop_off_info));
    }

    @Test
    public void foodAndDrinkSplitsThePlacesInAndOutOfTheStadium() {
        Activity screen = matchTile(R.id.dashboard_where_to);
        ListView places = (ListView) screen.findViewById(R.id.where_to_list);
        waitFor(() -> places.getAdapter().getCount() == 1);
        assertEquals("East stand kiosk | Lowered counter and seating. | Kiosk | 020 7946 0121",
                text(places.getAdapter().getView(0, null, places)));
        screen.findViewById(R.id.near_by).performClick();
        assertEquals(1, places.getAdapter().getCount());
        assertEquals("Park Cafe | Step-free cafe two minutes away. | http://parkcafe.example | Bookings | 020 7946 0122",
                text(places.getAdapter().getView(0, null, places)));
    }

    @Test
    public void foodAndDrinkWithoutPlacesOffersFeedback() {
        Activity screen = stadiumTile(1, R.id.fragment_stadium_dashboard_where_to_layout);
        ListView places = (ListView) screen.findViewById(R.id.where_to_list);
        settle();
        assertEquals(0, places.getAdapter().getCount());
        View empty = screen.findViewById(R.id.where_to_empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        assertEquals(FeedbackActivity.class.getName(), nextIntent(screen).getComponent().getClassName());
    }

    @Test
    public void contactsOfAMatchShowTheStadiumAndTheClubsAndOpenTheirLinks() {
        Activity screen = matchTile(R.id.dashboard_contacts);
        assertEquals("Holloway Park", shown(screen, R.id.contacts_stadium_name));
        assertEquals("http://holloway-park.example", shown(screen, R.id.stadium_web));
        assertEquals("Stadium access team | Ask us about seating, hearing loops and assistance dogs."
                        + " | Match days | 020 7946 0111 | http://holloway-park.example/access | Access team | stadium@holloway-park.example",
                shown(screen, R.id.stadium_contacts));
        assertEquals("Arsenal disability liaison | Our liaison team helps with access on match days."
                        + " | Liaison office | 020 7946 0101 | access@arsenal.example",
                shown(screen, R.id.home_contacts));
        assertEquals("", shown(screen, R.id.away_contacts));

        LinearLayout rows = (LinearLayout) screen.findViewById(R.id.stadium_contacts).findViewById(R.id.contacts_ll);
        assertEquals("tel:020 7946 0111", tapLink(screen, (TextView) rows.getChildAt(0).findViewById(R.id.tv_contact_data)).getDataString());
        assertEquals("http://holloway-park.example/access", tapLink(screen, (TextView) rows.getChildAt(1).findViewById(R.id.tv_contact_data)).getDataString());
        assertEquals("mailto:stadium@holloway-park.example", tapLink(screen, (TextView) rows.getChildAt(2).findViewById(R.id.tv_contact_data)).getDataString());

        Intent map = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("geo:0,0?q=51.5549,-0.1084(Holloway+Park)"));
        handled(map);
        screen.findViewById(R.id.contacts_stadium_address).performClick();
        assertEquals(map.getData(), nextIntent(screen).getData());
    }

    @Test
    public void ticketsShowTheAccessTextTheTicketsContactAndReadMore() {
        Activity screen = matchTile(R.id.dashboard_tickets);
        assertEquals("Accessible seats for this match go on sale a month before kick-off.",
                shown(screen, R.id.fragment_tickets_ticket_info_textview));
        assertEquals("Accessible tickets | Companion tickets are free with a disabled supporter's ticket."
                        + " | Ticket office | 020 7946 0112 | tickets@holloway-park.example",
                shown(screen, R.id.fragment_tickets_contact_section));
        screen.findViewById(R.id.fragment_tickets_read_more_textview).performClick();
        assertEquals("http://holloway-park.example/tickets/access", nextIntent(screen).getDataString());
    }

    private static void fill(Activity screen, String comment, String name, String phone, String email) {
        ((TextView) screen.findViewById(R.id.comments_text)).setText(comment);
        ((TextView) screen.findViewById(R.id.feedback_name)).setText(name);
        ((TextView) screen.findViewById(R.id.phone)).setText(phone);
        ((TextView) screen.findViewById(R.id.email)).setText(email);
        screen.findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the validation dialog, which is then closed. */
    private static String validation(Activity screen) {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void feedbackChecksEachFieldInTurnThenSendsTheForm() {
        Activity screen = matchTile(R.id.dashboard_feedback);
        fill(screen, " a ", "", "", "");
        assertEquals("Please complete the comment field.", validation(screen));
        assertTrue(screen.findViewById(R.id.email).hasFocus());
        fill(screen, "Great ramps", " ", "", "");
        assertEquals("Please complete your name.", validation(screen));
        assertTrue(screen.findViewById(R.id.feedback_name).hasFocus());
        fill(screen, "Great ramps", "Ann", "", "");
        assertEquals("Please complete your phone number.", validation(screen));
        assertTrue(screen.findViewById(R.id.phone).hasFocus());
        fill(screen, "Great ramps", "Ann", "0123", "");
        assertEquals("Please complete your email address.", validation(screen));
        fill(screen, "Great ramps", "Ann", "0123", "ann@");
        assertEquals("Please enter a valid email address.", validation(screen));
        assertTrue(screen.findViewById(R.id.email).hasFocus());

        fill(screen, "Great ramps", "Ann", "0123", "ann@example.com");
        waitFor(() -> screen.isFinishing());
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals("Great ramps", server.feedback().get(server.feedback().size() - 1).get("comment"));
        assertEquals("ACCESS_FEEDBACK", server.feedback().get(server.feedback().size() - 1).get("form"));
    }

    @Test
    public void feedbackTellsOfAServerErrorAndOfNoConnection() throws Exception {
        Activity screen = matchTile(R.id.dashboard_feedback);
        char[] longComment = new char[1001];
        Arrays.fill(longComment, 'x');
        fill(screen, new String(longComment), "Ann", "0123", "ann@example.com");
        waitFor(() -> "Sorry, there was a problem with your submission.".equals(ShadowToast.getTextOfLatestToast()));

        serverDown();
        fill(screen, "Great ramps", "Ann", "0123", "ann@example.com");
        waitFor(() -> ShadowToast.getTextOfLatestToast().endsWith("Please check your internet connection."));
        serverUp();
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aboutOpensItsFourLinksAndTermsShowTheBundledPage() {
        RootActivity dashboard = matchDashboard();
        Activity about = open(dashboard, R.id.dashboard_about);
        assertEquals("About", text(about.findViewById(R.id.header1)));
        announcedOnMainThread(about.findViewById(R.id.text_layout), 1);
        List<String> urls = new ArrayList<>();
        for (int id : new int[] {R.id.pl_button, R.id.facebook_button, R.id.twitter_button, R.id.instagram_button}) {
            about.findViewById(id).performClick();
            urls.add(nextIntent(about).getDataString());
        }
        assertEquals(Arrays.asList("http://sampleclub.example", "http://www.facebook.com/sampleclub",
                "http://www.twitter.com/sampleclub", "http://instagram.com/sampleclub"), urls);

        Activity terms = open(dashboard, R.id.dashboard_tcs);
        WebView web = (WebView) terms.findViewById(R.id.fragment_terms_webview);
        assertEquals("file:///android_asset/terms.html", shadowOf(web).getLastLoadedUrl());
    }
}
