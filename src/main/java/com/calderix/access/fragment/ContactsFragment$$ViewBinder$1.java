/*
 * Click listener for the stadium address text that hands each click let through by the debounce to
 * ContactsFragment.openMap.
 */
package com.calderix.access.fragment;

import butterknife.internal.DebouncingOnClickListener;

class ContactsFragment$$ViewBinder$1
        extends DebouncingOnClickListener {
    final ContactsFragment$$ViewBinder binder;
    final ContactsFragment fragment;

    ContactsFragment$$ViewBinder$1(ContactsFragment$$ViewBinder binder, ContactsFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override public final void doClick(android.view.View v) {
        fragment.openMap();
    }
}
