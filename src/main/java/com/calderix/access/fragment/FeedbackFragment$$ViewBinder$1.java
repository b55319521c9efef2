/*
 * Forwards a click on the send button to FeedbackFragment.onSendClick. The
 * DebouncingOnClickListener base drops rapid repeat clicks that arrive before it re-enables,
 * limiting duplicate submissions.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final FeedbackFragment$$ViewBinder binder;
    final FeedbackFragment fragment;

    FeedbackFragment$$ViewBinder$1(FeedbackFragment$$ViewBinder binder, FeedbackFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(android.view.View v) {
        this.fragment.onSendClick();
    }
}
