/*
 * Places the bitmap descriptors handed to onPostExecute as ground overlays stretched over the
 * stadium bounds, and stores each overlay in the shared MapLevels.overlays array so level buttons
 * can toggle it later.
 */
package com.calderix.access.maps;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

class AddGroundOverlayKeepReferences extends AddGroundOverlay {
    final MapLevels levels;
    /**
     * Slot in MapLevels.overlays that this task fills; it matches the index of the level's button.
     */
    private int levelIndex;

    @Override
    protected void onPostExecute(ArrayList<BitmapDescriptor> overlays) {
        addOverlays(overlays);
    }

    public AddGroundOverlayKeepReferences(MapLevels levels,
                                          Context applicationContext,
                                          LatLngBounds bounds,
                                          GoogleMap googleMap,
                                          int levelIndex) {

        super(applicationContext, bounds, googleMap);
        this.levels = levels;

        this.levelIndex = levelIndex;
    }

    @Override
    protected final void addOverlays(ArrayList<BitmapDescriptor> descriptorArray) {

        for (BitmapDescriptor bd : descriptorArray) {


            try {

                GroundOverlayOptions go = new GroundOverlayOptions()
                        .image(bd)
                        .positionFromBounds(bounds);

                levels.overlays[levelIndex] = map.addGroundOverlay(go);
                // The load can finish after a level button was tapped, so the new overlay is shown
                // only if its level is selected at that moment. Otherwise LevelButtonClickListener
                // reveals it when its level is chosen.
                levels.overlays[levelIndex].setVisible(levels.selectedIndex == levelIndex);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
}
