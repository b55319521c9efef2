/*
 * Click handler for the filter button. It slides open the leftDrawer view inside drawerLayout;
 * MapsActivity$$ViewBinder sets both fields before any click can arrive.
 */
package com.calderix.access.maps;

import butterknife.internal.DebouncingOnClickListener;

class FiltersClickListener extends DebouncingOnClickListener {
    final MapsActivity$$ViewBinder binder;
    final MapsActivity activity;

    FiltersClickListener(MapsActivity$$ViewBinder binder, MapsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(android.view.View v) {
        this.activity.drawerLayout.openDrawer(this.activity.leftDrawer);
    }
}
