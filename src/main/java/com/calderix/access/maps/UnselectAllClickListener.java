/*
 * Click handler for the clear-filters button. It forwards to MapsActivity.unselectAllFilters,
 * which passes the request on to the activity's MapCategories.
 */
package com.calderix.access.maps;

import butterknife.internal.DebouncingOnClickListener;

class UnselectAllClickListener extends DebouncingOnClickListener {
    final MapsActivity$$ViewBinder binder;
    final MapsActivity activity;

    UnselectAllClickListener(MapsActivity$$ViewBinder binder, MapsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(android.view.View v) {
        this.activity.unselectAllFilters();
    }
}
