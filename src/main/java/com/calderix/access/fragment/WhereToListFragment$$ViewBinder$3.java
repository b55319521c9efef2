/*
 * Click listener for the empty-list view: each debounced click starts FeedbackActivity from the
 * fragment's activity, so the fragment must still be attached when the click arrives.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

import com.calderix.access.activity.FeedbackActivity;

class WhereToListFragment$$ViewBinder$3 extends DebouncingOnClickListener {

	WhereToListFragment$$ViewBinder$3(final WhereToListFragment$$ViewBinder viewBinder, final WhereToListFragment fragment) {
		this.binder = viewBinder;
		this.fragment = fragment;
	}

	final WhereToListFragment$$ViewBinder binder;
	final WhereToListFragment fragment;

	@Override public final void doClick(android.view.View v) {
		FeedbackActivity.start(fragment.getActivity());
	}

}
