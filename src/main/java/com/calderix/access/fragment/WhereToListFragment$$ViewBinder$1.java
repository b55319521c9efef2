/*
 * Click listener for the in-stadium tab: each click that gets past the debounce calls
 * showInStadium on the fragment, and the clicked view is ignored.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

class WhereToListFragment$$ViewBinder$1 extends DebouncingOnClickListener {

	WhereToListFragment$$ViewBinder$1(final WhereToListFragment$$ViewBinder viewBinder, final WhereToListFragment fragment) {
		this.binder = viewBinder;
		this.fragment = fragment;
	}

	final WhereToListFragment$$ViewBinder binder;
	final WhereToListFragment fragment;

	@Override public final void doClick(android.view.View v) {
		fragment.showInStadium();
	}

}
