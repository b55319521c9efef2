/*
 * Handles taps on the dashboard's terms row. It builds an explicit Intent for TermsActivity and
 * starts it through the fragment, using the host activity as the Context.
 */
package com.calderix.access.fragment;

import android.content.Intent;

import butterknife.internal.DebouncingOnClickListener;

import com.calderix.access.activity.TermsActivity;

class StadiumDashboardFragment$$ViewBinder$8 extends
		DebouncingOnClickListener {
	final StadiumDashboardFragment$$ViewBinder binder;
	final StadiumDashboardFragment target;

	StadiumDashboardFragment$$ViewBinder$8(
			StadiumDashboardFragment$$ViewBinder binder,
			StadiumDashboardFragment fragment) {
		super();
		this.binder = binder;
		target = fragment;
	}

	@Override
	public final void doClick(android.view.View v) {
		// This depends on getActivity() being non-null, which holds while the dashboard views are
		// attached.
		target.startActivity(new Intent(target.getActivity(),
				TermsActivity.class));
	}
}
