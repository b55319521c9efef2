/*
 * Attaches click listeners to the four link buttons of the about layout; ButterKnife.bind in
 * AboutFragment calls bind with the inflated view as the source to search.
 */
package com.calderix.access.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AboutFragment$$ViewBinder<T extends AboutFragment>
        implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the given description, if the id is absent from the
        // layout, so every button must exist in it.
        view = (View) finder.findRequiredView(source, 2131558585, "method 'onFacebookButtonClick'");
        view.setOnClickListener(new AboutFragment$$ViewBinder$1(this, target));
        view = (View) finder.findRequiredView(source, 2131558586, "method 'onTwitterButtonClick'");
        view.setOnClickListener(new AboutFragment$$ViewBinder$2(this, target));
        view = (View) finder.findRequiredView(source, 2131558584, "method 'onPLButtonClick'");
        view.setOnClickListener(new AboutFragment$$ViewBinder$3(this, target));
        view = (View) finder.findRequiredView(source, 2131558587, "method 'onInstagramButtonClick'");
        view.setOnClickListener(new AboutFragment$$ViewBinder$4(this, target));
    }

    /**
     * Nothing to clear, because bind stores no view on the fragment.
     */
    @Override public void unbind(T target) {
    }
}
