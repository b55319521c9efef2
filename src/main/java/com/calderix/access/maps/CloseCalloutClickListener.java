/*
 * Click handler for the callout close button. It hides the callout through the activity, which
 * also restores marker visibility for the selected level and the checked categories.
 */
package com.calderix.access.maps;

import butterknife.internal.DebouncingOnClickListener;

class CloseCalloutClickListener extends DebouncingOnClickListener {
    final MapsActivity$$ViewBinder binder;
    final MapsActivity activity;

    CloseCalloutClickListener(MapsActivity$$ViewBinder binder, MapsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(android.view.View v) {
        this.activity.hideCallout();
    }
}
