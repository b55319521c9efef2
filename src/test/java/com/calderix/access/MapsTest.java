/*
 * Robolectric tests that walk the access screens from app start. They cover the Map & Guide screen
 * with its map preview, category buttons and guide text, and its retry dialog with the server
 * down. They also cover the stadium map's levels, pin callouts and filter drawer, and the zoomed
 * photo view. The helpers chain together: mapAndGuide opens a club dashboard and its tile,
 * stadiumMap goes on from that screen to the stadium map, and map fetches an activity's GoogleMap
 * through its asynchronous callback. Map, marker and overlay state is read back from the
 * GoogleMap, and view state from texts and content descriptions.
 */
package com.calderix.access;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderix.access.activity.PhotoViewActivity;
import com.calderix.access.activity.RootActivity;
import com.calderix.access.maps.MapAndGuideActivity;
import com.calderix.access.maps.MapsActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Map &amp; Guide, the stadium map and the photo view. */
public class MapsTest extends TestSupport {

    /** From the app's start: Arsenal's match dashboard, then its Map & Guide tile. */
    private static MapAndGuideActivity mapAndGuide() {
        // Opens the first club from a fresh start, then clicks item 1 of the loaded list in the
        // root's first tab.
        RootActivity root = RootTest.openClub(0).get();
        click(RootTest.loadedList(RootTest.tab(root, 0), 2), 1);
        // The test waits for the dashboard's header4 text to be set before pressing the Map &
        // Guide tile.
        waitFor(() -> !((TextView) root.findViewById(R.id.header4)).getText().toString().isEmpty());
        root.findViewById(R.id.dashboard_map_guide).performClick();
        // next returns the activity started from root; the cast fails if that is not Map & Guide.
        return (MapAndGuideActivity) next(root);
    }

    private static GoogleMap map(FragmentActivity activity) {
        // getMapAsync hands the map to a callback, so a one-element array holds it until waitFor
        // sees it set.
        GoogleMap[] map = {null};
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    private static List<String> children(LinearLayout layout) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Takes the text of each direct child in layout order, which is the order the
            // assertions compare.
            texts.add(text(layout.getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void mapAndGuideShowsThePreviewTheCategoriesAndTheGuideAndKeepsTheModel() throws Exception {
        MapAndGuideActivity screen = mapAndGuide();
        GoogleMap map = map(screen);
        // Waits for the camera position and at least one ground overlay before reading them.
        waitFor(() -> map.getCameraPosition() != null && !map.getGroundOverlays().isEmpty());
        // The preview is centred at latitude 51.5543 at zoom 16, and the first overlay's southwest
        // corner sits at 51.5536; the deltas of 1e-9 and 0 make these exact checks.
        assertEquals(51.5543, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(16f, map.getCameraPosition().zoom, 0f);
        assertEquals(51.5536, map.getGroundOverlays().get(0).getBounds().southwest.latitude, 1e-9);
        assertEquals(Arrays.asList("Facilities", "Food"), children((LinearLayout) screen.findViewById(R.id.map_cats_ll)));
        LinearLayout guide = (LinearLayout) screen.findViewById(R.id.main_ll);
        // The guide's text must contain these entries in this order, with " | " between them.
        assertTrue(text(guide).contains("Main entrance | Level access with automatic doors. | Lifts | Lifts serve every tier from the concourse."));
        // The progress view is gone once the model has been shown.
        assertEquals(View.GONE, screen.findViewById(R.id.map_progress).getVisibility());

        // The screen is rebuilt with the same intent after resetApp and with the server down, yet
        // it still shows both category buttons, so the model comes from data stored during the
        // first load.
        resetApp();
        serverDown();
        MapAndGuideActivity offline = Robolectric.buildActivity(MapAndGuideActivity.class, screen.getIntent()).setup().get();
        GoogleMap storedMap = map(offline);
        waitFor(() -> storedMap.getCameraPosition() != null);
        assertEquals(Arrays.asList("Facilities", "Food"), children((LinearLayout) offline.findViewById(R.id.map_cats_ll)));
        serverUp();
    }

    @Test
    public void withoutServerOrStoredModelMapAndGuideOffersRetry() throws Exception {
        Activity teams = startApp();
        // Five list rows mean the clubs have loaded before the screen is opened directly.
        waitFor(() -> ((android.widget.ListView) teams.findViewById(R.id.list_view)).getAdapter().getCount() == 5);
        // Builds Map & Guide's intent by hand with extras for stadium 12, without going through
        // the dashboard.
        Intent chelsea = new Intent(teams, MapAndGuideActivity.class).putExtra("stadium_id", "12")
                .putExtra("stadium_name", "Riverside Ground").putExtra("club_name", "Chelsea");
        serverDown();
        MapAndGuideActivity screen = Robolectric.buildActivity(MapAndGuideActivity.class, chelsea).setup().get();
        // The server is down while the screen loads, so it shows an alert; the server comes back
        // before the retry is pressed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        serverUp();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.connection_error_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button retries, and with the server up stadium 12's model loads with one
        // category button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((LinearLayout) screen.findViewById(R.id.map_cats_ll)).getChildCount() == 1);
    }

    private static List<String> visiblePins(GoogleMap map) {
        // Only visible markers' titles are kept, in the map's marker order, so pins hidden by
        // level or filter are left out.
        List<String> pins = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (marker.isVisible()) {
                pins.add(marker.getTitle());
            }
        }
        return pins;
    }

    /** The stadium map, opened from Map & Guide's preview or one of its category buttons. */
    private static MapsActivity stadiumMap(MapAndGuideActivity guide, int category) {
        GoogleMap preview = map(guide);
        // Two category buttons mean the model has loaded, so the index is in range before the
        // click.
        waitFor(() -> ((LinearLayout) guide.findViewById(R.id.map_cats_ll)).getChildCount() == 2);
        // A negative category taps the preview map instead of a button.
        if (category < 0) {
            preview.clickMap(new LatLng(51.555, -0.108));
        } else {
            ((LinearLayout) guide.findViewById(R.id.map_cats_ll)).getChildAt(category).performClick();
        }
        return (MapsActivity) next(guide);
    }

    @Test
    public void theStadiumMapSwitchesLevelsAndShowsACalloutForATappedPin() {
        MapsActivity screen = stadiumMap(mapAndGuide(), -1);
        GoogleMap map = map(screen);
        // Four markers and two ground overlays in all, with one overlay visible at a time: the
        // level shown.
        waitFor(() -> map.getMarkers().size() == 4 && map.getGroundOverlays().size() == 2);
        // On the ground level three of the four markers are visible.
        assertEquals(Arrays.asList("Toilet G1", "Lift L1", "Kiosk K1"), visiblePins(map));
        LinearLayout levels = (LinearLayout) screen.findViewById(R.id.map_levels_layout);
        assertEquals("Ground, level selected", levels.getChildAt(0).getContentDescription());
        assertEquals(1, map.getGroundOverlays().stream().filter(o -> o.isVisible()).count());

        // Choosing the second level leaves only its one pin visible and moves "selected" in the
        // content descriptions from the first level button to the second.
        levels.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Toilet U1"), visiblePins(map));
        assertEquals("Upper, level selected", levels.getChildAt(1).getContentDescription());
        assertEquals("Ground, level unselected", levels.getChildAt(0).getContentDescription());

        levels.getChildAt(0).performClick();
        // Tapping a marker opens the callout with its title and description and hides the other
        // pins; a map tap closes it and brings them back.
        map.clickMarker(map.getMarkers().get(0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.map_callout).getVisibility());
        assertEquals("Toilet G1", text(screen.findViewById(R.id.map_callout_title)));
        assertEquals("Radar key toilet by gate 1", text(screen.findViewById(R.id.map_callout_desc)));
        assertEquals(Arrays.asList("Toilet G1"), visiblePins(map));
        map.clickMap(new LatLng(51.555, -0.108));
        assertEquals(View.GONE, screen.findViewById(R.id.map_callout).getVisibility());
        assertEquals(Arrays.asList("Toilet G1", "Lift L1", "Kiosk K1"), visiblePins(map));

        map.clickMarker(map.getMarkers().get(1));
        screen.findViewById(R.id.map_callout_close).performClick();
        // Runs pending main-looper tasks, so whatever the close click posted has run before the
        // visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.map_callout).getVisibility());
    }

    @Test
    public void aCategoryOpensTheMapFilteredAndTheDrawerChangesTheFilter() {
        // Opening from the second category button filters the map to its one kiosk pin.
        MapsActivity screen = stadiumMap(mapAndGuide(), 1);
        GoogleMap map = map(screen);
        waitFor(() -> map.getMarkers().size() == 4);
        assertEquals(Arrays.asList("Kiosk K1"), visiblePins(map));

        screen.findViewById(R.id.map_filter).performClick();
        // Runs posted main-looper work after the drawer is opened, before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout filters = (LinearLayout) screen.findViewById(R.id.map_filters_layout);
        // The rows list each category followed by its subcategories.
        assertEquals(Arrays.asList("Facilities", "Accessible toilets", "Lifts", "Food", "Kiosks"), children(filters));
        // Selecting Accessible toilets adds its pin to the kiosk, while the Facilities row reads
        // unselected.
        filters.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Toilet G1", "Kiosk K1"), visiblePins(map));
        assertEquals("Category Facilities, unselected", filters.getChildAt(0).getContentDescription());
        assertEquals("Subcategory Accessible toilets, selected", filters.getChildAt(1).getContentDescription());

        // Clear hides every pin; All then shows all three again and marks the Food category
        // selected.
        screen.findViewById(R.id.map_filters_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(), visiblePins(map));
        screen.findViewById(R.id.map_filters_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Toilet G1", "Lift L1", "Kiosk K1"), visiblePins(map));
        assertEquals("Category Food, selected", filters.getChildAt(3).getContentDescription());
        // Apply closes the drawer.
        screen.findViewById(R.id.map_filters_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((android.support.v4.widget.DrawerLayout) screen.findViewById(R.id.drawer_layout))
                .isDrawerOpen(screen.findViewById(R.id.left_drawer)));
    }

    @Test
    public void thePhotoViewShowsItsDrawableZoomed() {
        PhotoViewActivity screen = Robolectric.buildActivity(PhotoViewActivity.class,
                new Intent().putExtra("res", R.drawable.arsenal)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = (ImageView) screen.findViewById(R.id.image_view);
        // The drawable must come from the resource id passed in the res extra.
        assertEquals(R.drawable.arsenal, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // The scale that fits the whole drawable into the view: the smaller of the width and
        // height ratios.
        float fit = Math.min((float) image.getWidth() / image.getDrawable().getIntrinsicWidth(),
                (float) image.getHeight() / image.getDrawable().getIntrinsicHeight());
        // The image starts at 1.75 times that fit. For a 1000 by 800 view and a 500 by 500
        // drawable, fit is min(2, 1.6) = 1.6, so the expected scale is 2.8.
        assertEquals(1.75f * fit, values[Matrix.MSCALE_X], 0.01f);
    }
}
