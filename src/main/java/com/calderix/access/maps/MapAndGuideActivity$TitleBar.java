/*
 * Holds the main, secondary and tertiary title views found inside a header view, which it binds on
 * construction, together with its owning activity.
 */
package com.calderix.access.maps;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class MapAndGuideActivity$TitleBar {
    TextView primaryHeader;
    TextView secondaryHeader;
    TextView tertiaryHeader;
    final MapAndGuideActivity activity;

    public MapAndGuideActivity$TitleBar(MapAndGuideActivity activity, View header) {
        this.activity = activity;
        ButterKnife.bind(this, header);
    }
}
