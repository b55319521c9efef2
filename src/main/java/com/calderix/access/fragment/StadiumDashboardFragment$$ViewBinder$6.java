/*
 * Handles taps on the dashboard's feedback row. Unlike the listeners that call a fragment method,
 * this one builds the Intent itself and starts FeedbackActivity through the fragment.
 */
package com.calderix.access.fragment;

import android.content.Intent;

import butterknife.internal.DebouncingOnClickListener;

import com.calderix.access.activity.FeedbackActivity;

class StadiumDashboardFragment$$ViewBinder$6 extends
		DebouncingOnClickListener {
	final StadiumDashboardFragment$$ViewBinder binder;
	final StadiumDashboardFragment target;

	StadiumDashboardFragment$$ViewBinder$6(
			StadiumDashboardFragment$$ViewBinder binder,
			StadiumDashboardFragment fragment) {
		super();
		this.binder = binder;
		target = fragment;
	}

	@Override
	public final void doClick(android.view.View v) {
		// The host activity is the Intent's Context, so this only works while the fragment is
		// attached, which holds whenever its bound views can be clicked.
		target.startActivity(new Intent(target.getActivity(),
				FeedbackActivity.class));
	}
}
