/*
 * Forwards a click on one of the three views bound to onStadiumAddressClick to open the map. The
 * DebouncingOnClickListener base drops rapid repeat clicks that arrive before it re-enables.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

class DashboardFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final DashboardFragment$$ViewBinder binder;
    final DashboardFragment fragment;

    DashboardFragment$$ViewBinder$1(DashboardFragment$$ViewBinder binder, DashboardFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(android.view.View v) {
        this.fragment.onStadiumAddressClick();
    }
}
