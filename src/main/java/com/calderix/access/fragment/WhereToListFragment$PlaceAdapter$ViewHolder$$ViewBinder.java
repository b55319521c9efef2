/*
 * Fills a PlaceAdapter row holder: bind looks up the row's required ContactsSectionLayout by id
 * into the holder's layout field, and unbind clears it.
 */
package com.calderix.access.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calderix.access.view.ContactsSectionLayout;

public class WhereToListFragment$PlaceAdapter$ViewHolder$$ViewBinder<T extends WhereToListFragment$PlaceAdapter$ViewHolder> implements ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		target.layout = (ContactsSectionLayout) ((View) finder.findRequiredView(source, 2131558688, "field 'layout'"));
	}

	@Override public void unbind(T target) {
		target.layout = null;
	}
}
