/*
 * Connects DashboardFragment to its inflated layout. bind looks up each required view by id in the
 * source and stores the address text view in the fragment's stadiumAddress field. It then attaches
 * one debounced listener per view, and each listener calls a single fragment handler. Three of the
 * views share onStadiumAddressClick. unbind clears only the stored field, so the click listeners
 * stay attached to their views.
 */
package com.calderix.access.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.raldazo.shared.android.typeface.TypefaceTextView;

public class DashboardFragment$$ViewBinder<T extends DashboardFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent from the source, and this description,
        // naming the field and method, goes into that error.
        View view = (View) finder.findRequiredView(source, 2131558615, "field 'stadiumAddress' and method 'onStadiumAddressClick'");
        target.stadiumAddress = (TypefaceTextView) (view);
        // The same view serves as both the stored field and a click target, so the address text
        // itself opens the map.
        view.setOnClickListener(new DashboardFragment$$ViewBinder$1(this, target));
        ((View) finder.findRequiredView(source, 2131558617, "method 'onContactsClick'")).setOnClickListener(new DashboardFragment$$ViewBinder$2(this, target));
        ((View) finder.findRequiredView(source, 2131558622, "method 'onWhereToButtonClicked'")).setOnClickListener(new DashboardFragment$$ViewBinder$3(this, target));
        ((View) finder.findRequiredView(source, 2131558621, "method 'onGettingThereButtonClicked'")).setOnClickListener(new DashboardFragment$$ViewBinder$4(this, target));
        ((View) finder.findRequiredView(source, 2131558618, "method 'onMapGuideClicked'")).setOnClickListener(new DashboardFragment$$ViewBinder$5(this, target));
        ((View) finder.findRequiredView(source, 2131558614, "method 'onStadiumAddressClick'")).setOnClickListener(new DashboardFragment$$ViewBinder$6(this, target));
        ((View) finder.findRequiredView(source, 2131558616, "method 'onStadiumAddressClick'")).setOnClickListener(new DashboardFragment$$ViewBinder$7(this, target));
        ((View) finder.findRequiredView(source, 2131558619, "method 'onTicketsClick'")).setOnClickListener(new DashboardFragment$$ViewBinder$8(this, target));
        ((View) finder.findRequiredView(source, 2131558623, "method 'onFeedbackClick'")).setOnClickListener(new DashboardFragment$$ViewBinder$9(this, target));
        ((View) finder.findRequiredView(source, 2131558624, "method 'onAboutClick'")).setOnClickListener(new DashboardFragment$$ViewBinder$10(this, target));
        ((View) finder.findRequiredView(source, 2131558625, "method 'onTcsClick'")).setOnClickListener(new DashboardFragment$$ViewBinder$11(this, target));
    }

    @Override
    public void unbind(T target) {
        // This is the only reference the binder stores, so nulling it lets updateView see that the
        // view is gone.
        target.stadiumAddress = null;
    }
}
