/*
 * Builds the level switcher for the stadium map: one text button per level in the model, added to
 * the activity's level layout, and one ground-overlay image per level, loaded from the base URL.
 * The arrays overlays and levelButtons and the list levelIds all share the level index.
 * selectedIndex records the shown level, and both the click listeners and the activity read it.
 * setupLevels must run before the getters, because it fills these structures and selects the first
 * level.
 */
package com.calderix.access.maps;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.calderix.access.R;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class MapLevels {

    private List<String> levelIds = new ArrayList<>();

    GroundOverlay[] overlays;
    TypefaceTextView[] levelButtons;
    private List<Target> overlayTargets = new ArrayList<>();
    MapsActivity activity;
    private String baseUrl;

    /**
     * -1 means no level is selected yet; getSelectedLevelId needs this value to be in range.
     */
    int selectedIndex = -1;

    public MapLevels(MapsActivity mapsActivity, String baseUrl) {

        this.activity = mapsActivity;
        this.baseUrl = baseUrl;
    }

    protected final List<String> getLevelIds() {

        return levelIds;
    }

    protected final void setLevelHighlighted(String levelId, boolean highlighted) {

        int inactiveColor = ContextCompat.getColor(activity, R.color.maps_layers_text);
        int activeColor = ContextCompat.getColor(activity, R.color.maps_layers_text_selected);

        // indexOf returns the first matching position, so the id must be one that setupLevels
        // added.
        int levelIndex = levelIds.indexOf(levelId);
        levelButtons[levelIndex].setTextColor(highlighted ? activeColor : inactiveColor);

    }

    protected final String getSelectedLevelId() {

        return levelIds.get(selectedIndex);
    }

    protected final void setupLevels(StadiumMapModelContainer$StadiumMapModel stadiumMapModel, GoogleMap googleMap) {

        if (stadiumMapModel == null || stadiumMapModel.levels == null || stadiumMapModel.levels.size() == 0)
            return;

        // Every level image is stretched over this same box, which runs from the model's
        // south-west corner to its north-east corner.
        LatLngBounds bounds = new LatLngBounds(
                new LatLng(stadiumMapModel.overlayBounds.swBound.lat, stadiumMapModel.overlayBounds.swBound.lng),
                new LatLng(stadiumMapModel.overlayBounds.neBound.lat, stadiumMapModel.overlayBounds.neBound.lng));

        overlays = new GroundOverlay[stadiumMapModel.levels.size()];
        levelButtons = new TypefaceTextView[stadiumMapModel.levels.size()];

        for (int i = 0; i < stadiumMapModel.levels.size(); i++) {

            final StadiumMapModelContainer$Level level = stadiumMapModel.levels.get(i);
            final int levelIndex = i;

            levelIds.add(level.name);

            TypefaceTextView levelButton = new TypefaceTextView(activity);
            levelButton.setTypeface(activity.levelTypeface);
            levelButton.setText(level.label);
            levelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            // This gives 12 sp of padding on each side, for example 24 px at a scaled density of
            // 2.0.
            int p = activity.spToPx(12);
            levelButton.setPadding(p, p, p, p);
            levelButton.setOnClickListener(new LevelButtonClickListener(this, levelIndex));
            levelButtons[levelIndex] = levelButton;
            activity.mapLevelsLayout.addView(levelButton);

            // For a level named L2, this builds baseUrl followed by /imgs/layers/L2.png.
            String imageUrl = baseUrl + "/imgs/layers/" + level.name + ".png";
            new AddGroundOverlayKeepReferences(this, activity.getApplicationContext(),
                    bounds,
                    googleMap,
                    levelIndex)
                    .execute(imageUrl);


        }

        // The reset lets the click below pass the listener's same-level check, so the full
        // selection runs for level 0.
        this.selectedIndex = -1;
        levelButtons[0].callOnClick();

    }
}
