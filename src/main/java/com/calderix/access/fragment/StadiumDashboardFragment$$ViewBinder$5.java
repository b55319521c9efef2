/*
 * Handles taps on the dashboard's address row. Each debounced click calls onStadiumAddressClick,
 * which opens a map at the fragment's latitude and longitude, both filled in by
 * showStadiumDetails.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

class StadiumDashboardFragment$$ViewBinder$5 extends
		DebouncingOnClickListener {
	final StadiumDashboardFragment$$ViewBinder binder;
	final StadiumDashboardFragment target;

	StadiumDashboardFragment$$ViewBinder$5(
			StadiumDashboardFragment$$ViewBinder binder,
			StadiumDashboardFragment fragment) {
		super();
		this.binder = binder;
		target = fragment;
	}

	@Override
	public final void doClick(android.view.View v) {
		target.onStadiumAddressClick();
	}
}
