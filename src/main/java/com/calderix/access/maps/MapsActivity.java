/*
 * Shows a stadium map from a JSON model. onCreate parses the model and requests the map.
 * onMapReady then adds one marker per pin and builds the level switcher through MapLevels and the
 * filter list through MapCategories. refreshMarkerVisibility recomputes which markers show from
 * the selected level and the checked categories whenever the level or the callout changes. Tapping
 * a titled marker hides all other markers and opens a callout with the pin's title and HTML
 * description; closing the callout or tapping the map restores the markers.
 */
package com.calderix.access.maps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calderix.access.R;
import com.calderix.access.Utils.CustomHtml;
import com.calderix.access.Utils.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    public static void start(Context context, String mapJson, String baseUrl) {
        start(context, mapJson, baseUrl, "");
    }

    public static void start(Context context, String mapJson, String baseUrl, String defaultCategory) {
        context.startActivity(new Intent(context, MapsActivity.class)
                .putExtra("map_json", mapJson)
                .putExtra("base_url", baseUrl)
                .putExtra("default_category", defaultCategory)
        );
    }

    DrawerLayout drawerLayout;

    LinearLayout mapLevelsLayout;

    View leftDrawer;

    LinearLayout mapFiltersLayout;

    View mapCallout;

    TextView mapCalloutTitle;

    TextView mapCalloutDesc;

    /**
     * True while the callout panel is shown; the listeners check it to decide whether to hide the
     * callout first.
     */
    boolean calloutVisible;

    private StadiumMapModelContainer$StadiumMapModel mapModel;
    private GoogleMap googleMap;
    private MapLevels levels;
    private MapCategories categories;
    private String baseUrl;
    private String defaultCategory;
    private int markerIconSize = 0;

    /**
     * Markers grouped by their pin's level value. That value must equal a level name for
     * refreshMarkerVisibility to find them.
     */
    private Map<String, List<Marker>> markersByCategory = new HashMap<>();
    Map<Marker, StadiumMapModelContainer$Pin> pinsByMarker = new HashMap<>();
    /**
     * Ids of markers whose pin has a non-blank title; only these markers open the callout.
     */
    List<String> titledMarkerIds = new ArrayList<>();
    /**
     * Picasso holds its targets weakly, so this list keeps each PinTarget reachable until its icon
     * arrives.
     */
    List<Target> pinTargets = new ArrayList<>();

    protected Typeface levelTypeface, filterTypeface, headingTypeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This assumes the activity was launched through start, which puts all three extras.
        Bundle extras = getIntent().getExtras();
        this.mapModel = StadiumMapModelContainer.parse(extras.getString("map_json"));
        this.baseUrl = extras.getString("base_url");
        this.defaultCategory = extras.getString("default_category");

		// The layout must be set before ButterKnife.bind, because binding looks up views in it.
		setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);

        markerIconSize = getResources().getDimensionPixelSize(R.dimen.stadium_map_category_icon);

        final SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The posted request runs only after onCreate returns, so the typefaces below are assigned
        // before onMapReady can use levelTypeface.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                fragment.getMapAsync(MapsActivity.this);
            }
        });
        levelTypeface = Typeface.createFromAsset(getAssets(), "fonts/" + getString(R.string.overridden_fonts_map_levels));
        filterTypeface = Typeface.createFromAsset(getAssets(), "fonts/" + getString(R.string.overridden_fonts_map_filter));
        headingTypeface = Typeface.createFromAsset(getAssets(), "fonts/" + getString(R.string.overridden_fonts_map_heading));
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Without a model or a centre nothing is set up: no markers, no levels and no filters.
        if (mapModel == null || mapModel.center == null) return;

        googleMap = map;

        googleMap.setBuildingsEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setTiltGesturesEnabled(false);

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Closing the old callout first restores every marker's visibility for the current
                // filters.
                if (calloutVisible)
                    hideCallout();

                if (titledMarkerIds.contains(marker.getId())) {
                    // Hide every other marker while this one's callout is shown
                    for (Marker m : pinsByMarker.keySet()) {
                        if (!m.getId().equals(marker.getId())) {
                            m.setVisible(false);
                        }
                    }

                    StadiumMapModelContainer$Pin pin = pinsByMarker.get(marker);
                    if (pin.title.length() != 0 || pin.description.length() != 0) {
                        mapCalloutTitle.setText(pin.title);
                        Utils.disableInteraction(mapCalloutDesc);

                        mapCallout.setVisibility(View.VISIBLE);
                        // The description is rendered as HTML with newlines removed. For example,
                        // markup that holds only a line break renders to a newline, leaves a
                        // length of 0, and so clears the text.
                        if(Html.fromHtml(pin.description).toString().replace("\n", "").length() > 0) {
                            mapCalloutDesc.setText(CustomHtml.fromHtml(pin.description));
                        } else {
                            mapCalloutDesc.setText("");
                        }

                        calloutVisible = true;
                    }
                }

                // Returning true consumes the tap, so the map does not show its own info window or
                // move the camera.
                return true;
            }
        });

        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (calloutVisible)
                    hideCallout();
            }
        });

        // Move the camera to the centre of the stadium at the initial zoom
        LatLng stadiumLatLng = new LatLng(mapModel.center.lat, mapModel.center.lng);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(stadiumLatLng, mapModel.initialZoom), 1, null);

        if (mapModel != null && mapModel.pins != null && mapModel.pins.size() != 0) {

            for (StadiumMapModelContainer$Pin pin : mapModel.pins) {

                // Each marker starts hidden with a placeholder icon. refreshMarkerVisibility
                // decides whether it shows, and PinTarget swaps in the category icon.
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(pin.position.lat, pin.position.lng))
                        .title(pin.title)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_placeholder))
                        .visible(false);

                Marker marker = googleMap.addMarker(markerOptions);

                pinsByMarker.put(marker, pin);

                if (!markersByCategory.containsKey(pin.level))
                    markersByCategory.put(pin.level, new ArrayList<Marker>());

                markersByCategory.get(pin.level).add(marker);

                boolean hasTitle = pin.title != null && pin.title.trim().length() > 0;
                if (hasTitle)
                    titledMarkerIds.add(marker.getId());

                PinTarget pinTarget = new PinTarget(this, marker, hasTitle);
                pinTargets.add(pinTarget);
                // The icon URL is baseUrl plus /imgs/cats/<subCat>.png, scaled to a square of
                // markerIconSize. It is decoded as RGB_565, which drops alpha and uses two bytes
                // per pixel.
                Picasso.with(getApplicationContext())
                        .load(baseUrl + "/imgs/cats/" + pin.subCat + ".png")
                        .resize(markerIconSize, markerIconSize)
                        .config(Bitmap.Config.RGB_565)
                        .into(pinTarget);


            }
        }

        // Levels are set up before categories exist, so the refresh triggered by the first level
        // click returns early. The explicit refresh below runs once both are ready.
        levels = new MapLevels(this, baseUrl);
        levels.setupLevels(mapModel, googleMap);

        categories = new MapCategories(this, baseUrl);
        categories.populate(mapModel, defaultCategory);

        refreshMarkerVisibility();
    }

    public final void hideCallout() {

        mapCallout.setVisibility(View.GONE);
        calloutVisible = false;
        // Recomputing visibility undoes the marker hiding done when the callout opened.
        refreshMarkerVisibility();

    }

    /**
     * Converts scale-independent pixels using the font scaled density and truncates the result;
     * for example, 12 sp at 1.5 gives 18 px.
     */
    protected final int spToPx(int sp) {

        float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale);
    }

    protected final void refreshMarkerVisibility() {

        // Returns early until onMapReady has created categories. Levels must also have a selected
        // level by then, because getSelectedLevelId reads it.
        if (categories == null)
            return;

        for (Marker m : pinsByMarker.keySet())
            m.setVisible(false);

        String selectedLevelId = levels.getSelectedLevelId();
        if (markersByCategory.containsKey(selectedLevelId)) {
            for (Marker m : markersByCategory.get(selectedLevelId)) {
                String subCatId = pinsByMarker.get(m).subCat;
                // On the selected level, a marker shows only if its sub-category is checked.
                m.setVisible(categories.isChecked(subCatId));
            }
        }

        // Highlight the other levels that hold markers of a checked category
        for (String levelId : levels.getLevelIds()) {
            // The selected level's button is left alone. For example, with levels A and B, A
            // selected and a pin on B whose sub-category is checked, B is highlighted; if none of
            // B's pins is checked, B is reset to the plain colour.
            if (!levelId.equals(selectedLevelId)) {
                boolean visibleMarkersOnLevel = false;
                if (markersByCategory.containsKey(levelId)) {
                    for (Marker m : markersByCategory.get(levelId)) {
                        String subCatId = pinsByMarker.get(m).subCat;
                        if (categories.isChecked(subCatId)) {
                            levels.setLevelHighlighted(levelId, true);
                            visibleMarkersOnLevel = true;
                            break;
                        }
                    }
                }

                if (!visibleMarkersOnLevel)
                    levels.setLevelHighlighted(levelId, false);
            }
        }

    }

    public final void selectAllFilters() {
        categories.selectAll();
    }

    public final void unselectAllFilters() {
        categories.deselectAll();
    }
}
