/*
 * Routes debounced taps on the tickets read-more view to the fragment's ticketsReadMore, which
 * opens the stored read-more URL.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

class TicketsFragment$$ViewBinder$1 extends DebouncingOnClickListener {
	final TicketsFragment$$ViewBinder binder;
	final TicketsFragment target;

	TicketsFragment$$ViewBinder$1(TicketsFragment$$ViewBinder binder,
			TicketsFragment fragment) {
		super();
		this.binder = binder;
		target = fragment;
	}

	@Override
	public final void doClick(android.view.View v) {
		target.ticketsReadMore();
	}
}
