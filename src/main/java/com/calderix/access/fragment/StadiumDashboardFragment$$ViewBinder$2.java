/*
 * Handles taps on the dashboard's where-to row. Each debounced click is forwarded to the
 * fragment's onWhereToButtonClicked, which starts the where-to screen with the stadium and club it
 * was created for.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

class StadiumDashboardFragment$$ViewBinder$2 extends
		DebouncingOnClickListener {
	final StadiumDashboardFragment$$ViewBinder binder;
	final StadiumDashboardFragment target;

	StadiumDashboardFragment$$ViewBinder$2(
			StadiumDashboardFragment$$ViewBinder binder,
			StadiumDashboardFragment fragment) {
		super();
		this.binder = binder;
		target = fragment;
	}

	@Override
	public final void doClick(android.view.View v) {
		target.onWhereToButtonClicked();
	}
}
