/*
 * Looks up the contacts layout's views, stores them in ContactsFragment's package-private fields,
 * and makes the address text open the map on click; unbind clears those fields again.
 */
package com.calderix.access.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.view.ContactsSectionLayout;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment>
        implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws, naming the field, if the id is missing, and the cast throws if the
        // view has another type.
        target.stadiumName = (TypefaceTextView) ((View) finder.findRequiredView(source, 2131558589, "field 'stadiumName'"));
        // The address view is both stored and given the listener, hence the combined description.
        view = (View) finder.findRequiredView(source, 2131558590, "field 'stadiumAddress' and method 'onStadiumAddressClick'");
        target.stadiumAddress = (TypefaceTextView) (view);
        view.setOnClickListener(new ContactsFragment$$ViewBinder$1(this, target));
        target.stadiumWeb = (TypefaceTextView) ((View) finder.findRequiredView(source, 2131558591, "field 'stadiumWeb'"));
        target.stadiumContacts = (ContactsSectionLayout) ((View) finder.findRequiredView(source, 2131558592, "field 'stadiumContacts'"));
        target.homeContacts = (ContactsSectionLayout) ((View) finder.findRequiredView(source, 2131558593, "field 'homeContacts'"));
        target.awayContacts = (ContactsSectionLayout) ((View) finder.findRequiredView(source, 2131558594, "field 'awayContacts'"));
    }

    /**
     * After this, every view field of the fragment is null until bind runs again, so the fragment
     * no longer refers to the old view hierarchy.
     */
    @Override public void unbind(T target) {
        target.stadiumName = null;
        target.stadiumAddress = null;
        target.stadiumWeb = null;
        target.stadiumContacts = null;
        target.homeContacts = null;
        target.awayContacts = null;
    }
}
