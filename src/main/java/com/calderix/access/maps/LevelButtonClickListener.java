/*
 * Switches the map to one level when its button is tapped: it restyles every level button, shows
 * only that level's ground overlay, records the choice in MapLevels and refreshes the markers.
 */
package com.calderix.access.maps;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.R;

class LevelButtonClickListener implements View.OnClickListener {
    final MapLevels levels;
    private int levelIndex;

    public LevelButtonClickListener(MapLevels levels, int levelIndex) {

        this.levels = levels;
        this.levelIndex = levelIndex;

    }

    @Override
    public void onClick(View v) {

        levels.activity.hideCallout();

        // Repeat taps on the current level stop here. MapLevels.setupLevels sets selectedIndex to
        // -1 first, so the first click on level 0 is not skipped.
        if (levels.selectedIndex == levelIndex)
            return;

        for (int i = 0; i < levels.levelButtons.length; i++) {
            TypefaceTextView levelButton = levels.levelButtons[i];

            if (i == levelIndex) {
                levelButton.setTextColor(ContextCompat.getColor(levels.activity, R.color.maps_layers_background_unselected));
                levelButton.setBackgroundColor(ContextCompat.getColor(levels.activity, R.color.maps_layers_background_selected));
                levelButton.setContentDescription(levelButton.getText() + ", level selected");
            } else {
                levelButton.setTextColor(ContextCompat.getColor(levels.activity, R.color.maps_layers_text_selected));
                levelButton.setBackgroundColor(ContextCompat.getColor(levels.activity, R.color.maps_layers_background_unselected));
                levelButton.setContentDescription(levelButton.getText() + ", level unselected");
            }
        }

        for (int i = 0; i < levels.overlays.length; i++) {
            // A slot stays null until its image load has added the overlay; that task then applies
            // the same selected-index check itself.
            if (levels.overlays[i] != null)
                levels.overlays[i].setVisible(i == levelIndex);
        }

        // This must be set before refreshMarkerVisibility runs, because that method reads the
        // selected level id from this index.
        levels.selectedIndex = levelIndex;
        levels.activity.refreshMarkerVisibility();
    }
}
