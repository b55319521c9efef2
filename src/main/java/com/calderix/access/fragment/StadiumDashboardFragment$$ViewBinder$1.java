/*
 * Handles taps on the dashboard's contacts row. After ButterKnife's debounce filter lets a click
 * through, the tap is passed to the fragment's onContactsClick, which opens the contacts screen
 * for the current stadium.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

class StadiumDashboardFragment$$ViewBinder$1 extends
		DebouncingOnClickListener {
	final StadiumDashboardFragment$$ViewBinder binder;
	final StadiumDashboardFragment target;

	StadiumDashboardFragment$$ViewBinder$1(
			StadiumDashboardFragment$$ViewBinder binder,
			StadiumDashboardFragment fragment) {
		super();
		this.binder = binder;
		target = fragment;
	}

	@Override
	public final void doClick(android.view.View v) {
		target.onContactsClick();
	}
}
