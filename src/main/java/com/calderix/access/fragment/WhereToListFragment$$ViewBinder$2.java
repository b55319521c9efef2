/*
 * Click listener for the nearby tab: each click that gets past the debounce calls showNearBy on
 * the fragment, and the clicked view is ignored.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

class WhereToListFragment$$ViewBinder$2 extends DebouncingOnClickListener {

	WhereToListFragment$$ViewBinder$2(final WhereToListFragment$$ViewBinder viewBinder, final WhereToListFragment fragment) {
		this.binder = viewBinder;
		this.fragment = fragment;
	}

	final WhereToListFragment$$ViewBinder binder;
	final WhereToListFragment fragment;

	@Override public final void doClick(android.view.View v) {
		fragment.showNearBy();
	}

}
