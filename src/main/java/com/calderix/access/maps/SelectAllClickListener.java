/*
 * Click handler for the select-all filter button. It forwards to MapsActivity.selectAllFilters,
 * which needs onMapReady to have created categories before the tap.
 */
package com.calderix.access.maps;

import butterknife.internal.DebouncingOnClickListener;

class SelectAllClickListener extends DebouncingOnClickListener {
    final MapsActivity$$ViewBinder binder;
    final MapsActivity activity;

    SelectAllClickListener(MapsActivity$$ViewBinder binder, MapsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(android.view.View v) {
        this.activity.selectAllFilters();
    }
}
