/*
 * Handles taps on the dashboard's getting-there row. Each debounced click calls the fragment's
 * onGettingThereButtonClicked, which opens the travel screen using only the stadium id and club
 * name.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

class StadiumDashboardFragment$$ViewBinder$3 extends
		DebouncingOnClickListener {
	final StadiumDashboardFragment$$ViewBinder binder;
	final StadiumDashboardFragment target;

	StadiumDashboardFragment$$ViewBinder$3(
			StadiumDashboardFragment$$ViewBinder binder,
			StadiumDashboardFragment fragment) {
		super();
		this.binder = binder;
		target = fragment;
	}

	@Override
	public final void doClick(android.view.View v) {
		target.onGettingThereButtonClicked();
	}
}
