/*
 * Caches the ContactsSectionLayout of one list row, so a recycled row is filled without looking
 * its view up again.
 */
package com.calderix.access.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calderix.access.view.ContactsSectionLayout;

class WhereToListFragment$PlaceAdapter$ViewHolder {

    ContactsSectionLayout layout;
    final WhereToListFragment$PlaceAdapter adapter;

    public WhereToListFragment$PlaceAdapter$ViewHolder(final WhereToListFragment$PlaceAdapter adapter, final View view) {
        this.adapter = adapter;
        // Runs only when a row view has no holder in its tag yet; getView stores the holder in
        // that tag afterwards.
        ButterKnife.bind(this, view);
    }
}
