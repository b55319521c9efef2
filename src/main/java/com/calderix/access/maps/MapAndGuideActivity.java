/*
 * Shows one stadium's map and guide screen: a header, a square map preview, a row of category
 * buttons and a list of expandable guide entries. onCreate reads the intent extras, fills the
 * header and requests the map; onMapReady locks the map's gestures, hides the preview and calls
 * the module's loadMap. The StadiumMapNative methods then drive the screen. setMapLoading toggles
 * the progress view, showMapLocation places the camera, overlay, category buttons and guide items,
 * and showMap shows a connection-error dialog that can retry. showMapLocation dereferences
 * googleMap, so onMapReady must have run first.
 */
package com.calderix.access.maps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.raldazo.kirin.android.db.AndroidDbDropbox;
import com.raldazo.premierleague.core.modules.StadiumMapModule;
import com.raldazo.premierleague.core.modules.natives.StadiumMapNative;
import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.calderix.access.R;
import com.calderix.access.activity.PremierLeagueActivity;
import com.calderix.access.model.Club;
import com.calderix.access.view.ExpandableItem;

public class MapAndGuideActivity extends PremierLeagueActivity<StadiumMapModule, StadiumMapNative> implements StadiumMapNative, OnMapReadyCallback {
    private static final String TAG = MapAndGuideActivity.class.getSimpleName();
    View titleBar;
    View loadingView;
    View mapView;
    LinearLayout mapCategoriesLayout;
    LinearLayout mainLayout;
    ScrollView scrollView;

    /**
     * Read from the intent in onCreate and reused by every loadMap call, including each Retry.
     */
    String stadiumId;
    private String stadiumName;

    private MapAndGuideActivity$TitleBar titleBarHolder;
    private GoogleMap googleMap;
    /**
     * Saved by showMapLocation for the map and category taps that open MapsActivity; both stay
     * null until that call.
     */
    String stadiumKey, baseUrl;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_maps_and_guide);
        ButterKnife.bind(this);

        stadiumId = getIntent().getStringExtra("stadium_id");
        stadiumName = getIntent().getStringExtra("stadium_name");

        String clubName = getIntent().getStringExtra("club_name");
        // The holder binds its title views inside titleBar, so this has to come after
        // ButterKnife.bind has filled titleBar.
        titleBarHolder = new MapAndGuideActivity$TitleBar(this, titleBar);
        titleBarHolder.primaryHeader.setText("Map & Guide");
        titleBarHolder.primaryHeader.setTextSize(30);
        titleBarHolder.secondaryHeader.setText(stadiumName);
        titleBarHolder.secondaryHeader.setTextSize(22);

        Club.fromName(clubName);

        final SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // Posting to the main looper makes the map request only after onCreate has returned;
        // onMapReady then receives the map.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.getMapAsync(MapAndGuideActivity.this);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setContentDescription(stadiumName + " an interactive map of the stadium, button");
        // With scroll, zoom, rotate and tilt all off, the map acts as a still preview, and any tap
        // goes to the click listener that opens MapsActivity with the saved key and URL.
        this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
        this.googleMap.getUiSettings().setZoomGesturesEnabled(false);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MapsActivity.start(MapAndGuideActivity.this, stadiumKey, baseUrl);
            }
        });

        // Makes the preview square from its current width, e.g. 1080 px wide gives 1080 by 1080;
        // the width is read at this moment, so before layout it is 0.
        mapView.setLayoutParams(new RelativeLayout.LayoutParams(mapView.getWidth(), mapView.getWidth()));
        // Stays hidden until showMapLocation makes it visible.
        mapView.setVisibility(View.GONE);

        getModule().loadMap(stadiumId);
    }

    /**
     * The extra keys here are the same ones onCreate reads back.
     */
    public static void start(Context context, String stadiumId, String stadiumName, String clubName) {
        context.startActivity(
                new Intent(context, MapAndGuideActivity.class)
                        .putExtra("stadium_id", stadiumId)
                        .putExtra("stadium_name", stadiumName)
                        .putExtra("club_name", clubName));
    }

    @Override
    public final void setMapLoading(boolean isLoading) {
        loadingView.setVisibility((isLoading ? View.VISIBLE : View.GONE));
    }

    @Override
    public final void showMap() {
        // Retry repeats loadMap with the same stadiumId. Cancelling, such as with the back key,
        // leaves the screen through onBackPressed. Touches outside the dialog do not cancel it,
        // because setCanceledOnTouchOutside(false) is applied to the shown dialog.
        new AlertDialog.Builder(MapAndGuideActivity.this)
                .setMessage(getString(R.string.connection_error_message))
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getModule().loadMap(stadiumId);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MapAndGuideActivity.this.onBackPressed();
                    }
                }).show().setCanceledOnTouchOutside(false);
    }

    @Override
    public final void showMapLocation(String stadiumKey, String baseUrl, String guide) {
        mapView.setVisibility(View.VISIBLE);
        this.stadiumKey = stadiumKey;
        this.baseUrl = baseUrl;
        StadiumMapModelContainer$StadiumMapModel m = StadiumMapModelContainer.parse(stadiumKey);

        // baked in offset
        LatLng loc = new LatLng(m.center.lat - 0.0006, m.center.lng);

        // Zooms one level further out than the model's initialZoom, e.g. 17 becomes 16, over a 1
        // ms animation, so the move is practically instant.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, m.initialZoom - 1), 1, null);

        LatLngBounds bounds = new LatLngBounds(
                new LatLng(m.overlayBounds.swBound.lat, m.overlayBounds.swBound.lng),
                new LatLng(m.overlayBounds.neBound.lat, m.overlayBounds.neBound.lng));

        // Uses only the first level's image, so levels must hold at least one entry or get(0)
        // throws; a level named ground gives baseUrl + /imgs/layers/ground.png.
        String mapOverlayUrl = baseUrl + "/imgs/layers/" + m.levels.get(0).name + ".png";

        Log.d(TAG, "Attempted to load " + mapOverlayUrl);
        new AddGroundOverlay(this.getApplicationContext(), bounds, googleMap).execute(mapOverlayUrl);

        // Adds one button per category to mapCategoriesLayout. Width 0 with weight 1 splits the
        // row equally, and each call appends buttons rather than replacing them.
        for (final StadiumMapModelContainer$Category category : m.category) {
            LinearLayout mapCategoryLayout = mapCategoriesLayout;
            TypefaceTextView catView = new TypefaceTextView(this);
            catView.setText(category.label);
            catView.setContentDescription(category.label + " button");
            catView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + getString(R.string.avalon_light_font)));
            catView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            // 12 scaled pixels, e.g. a scaledDensity of 3.0 gives 36 px on every side.
            int padding = (int) (12 * getResources().getDisplayMetrics().scaledDensity);
            catView.setPadding(padding, padding, padding, padding);
            catView.setBackgroundColor(ContextCompat.getColor(this, R.color.map_category_background));
            catView.setTextColor(ContextCompat.getColor(this, R.color.map_category_text));
            catView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            catView.setGravity(Gravity.CENTER);
            catView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads stadiumKey and baseUrl at tap time and also passes this category's
                    // name.
                    MapsActivity.start(MapAndGuideActivity.this, MapAndGuideActivity.this.stadiumKey, MapAndGuideActivity.this.baseUrl, category.name);
                }
            });
            mapCategoryLayout.addView(catView);
        }

        addGuideItems(guide);
    }

    /**
     * Each cursor row becomes one ExpandableItem appended to mainLayout in cursor order; the image
     * URL is read only when hasImageId is the string 1, and otherwise null is passed.
     */
    private void addGuideItems(String guide) {
        Cursor cursor = AndroidDbDropbox.getInstance().getCursor(guide);

        while (cursor.moveToNext()) {
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String detailText = cursor.getString(cursor.getColumnIndex("detailText"));

            String hasImage = cursor.getString(cursor.getColumnIndex("hasImageId"));
            String imageUrl = "1".equals(hasImage) ? cursor.getString(cursor.getColumnIndex("imageUrl")) : null;
            ExpandableItem item = new ExpandableItem(this, title, detailText, scrollView, imageUrl);
            mainLayout.addView(item);
        }
        cursor.close();
    }
}
