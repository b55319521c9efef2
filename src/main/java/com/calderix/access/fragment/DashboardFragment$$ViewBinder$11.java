/*
 * Forwards a click to DashboardFragment.onTcsClick, which needs no fixture data. The
 * DebouncingOnClickListener base drops rapid repeat clicks that arrive before it re-enables.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

class DashboardFragment$$ViewBinder$11 extends DebouncingOnClickListener {
    final DashboardFragment$$ViewBinder binder;
    final DashboardFragment fragment;

    DashboardFragment$$ViewBinder$11(DashboardFragment$$ViewBinder binder, DashboardFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(android.view.View v) {
        this.fragment.onTcsClick();
    }
}
