/*
 * Forwards a click to DashboardFragment.onGettingThereButtonClicked, which passes the stadium id
 * and home name on. The DebouncingOnClickListener base drops rapid repeat clicks that arrive
 * before it re-enables.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

class DashboardFragment$$ViewBinder$4 extends DebouncingOnClickListener {
    final DashboardFragment$$ViewBinder binder;
    final DashboardFragment fragment;

    DashboardFragment$$ViewBinder$4(DashboardFragment$$ViewBinder binder, DashboardFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(android.view.View v) {
        this.fragment.onGettingThereButtonClicked();
    }
}
