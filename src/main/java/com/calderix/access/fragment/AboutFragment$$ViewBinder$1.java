/*
 * Click listener that, once DebouncingOnClickListener lets a click through, opens a fixed
 * social-page address through Utils.openUrl, using the context of the fragment it was built with.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

import com.calderix.access.Utils.Utils;

class AboutFragment$$ViewBinder$1
        extends DebouncingOnClickListener {
    final AboutFragment$$ViewBinder binder;
    final AboutFragment fragment;

    AboutFragment$$ViewBinder$1(AboutFragment$$ViewBinder binder, AboutFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override public final void doClick(android.view.View v) {
        Utils.openUrl(fragment.getContext(), "http://www.facebook.com/sampleclub");
    }
}
