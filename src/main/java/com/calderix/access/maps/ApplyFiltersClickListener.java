/*
 * Click handler for the filters apply button. It only closes every open drawer in the activity's
 * drawerLayout, which MapsActivity$$ViewBinder binds before any click can arrive.
 */
package com.calderix.access.maps;

import butterknife.internal.DebouncingOnClickListener;

class ApplyFiltersClickListener extends DebouncingOnClickListener {
    final MapsActivity$$ViewBinder binder;
    final MapsActivity activity;

    ApplyFiltersClickListener(MapsActivity$$ViewBinder binder, MapsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(android.view.View v) {
        this.activity.drawerLayout.closeDrawers();
    }
}
