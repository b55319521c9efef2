/*
 * Connects a WhereToListFragment to its inflated views. bind looks up four required views by id
 * and stores them in the fragment's package-private fields. It also attaches debounced click
 * listeners to the two tabs and to the empty view. unbind clears those fields, so the fragment
 * holds no views once they are gone.
 */
package com.calderix.access.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.raldazo.shared.android.typeface.TypefaceTextView;

public class WhereToListFragment$$ViewBinder<T extends WhereToListFragment> implements ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		// findRequiredView throws instead of returning null when the id is missing, so a layout
		// without this view fails during bind; the string only labels that error.
		target.listView = (ListView) ((View) finder.findRequiredView(source, 2131558632, "field 'list'"));
		View view;
		view = (View) finder.findRequiredView(source, 2131558630, "field 'inStadium' and method 'onInStadiumClick'");
		target.inStadiumTab = (TypefaceTextView) (view);
		view.setOnClickListener(new WhereToListFragment$$ViewBinder$1(this, target));
		View nearByView = (View) finder.findRequiredView(source, 2131558631, "field 'nearBy' and method 'onNearByClick'");
		target.nearByTab = (TypefaceTextView) (nearByView);
		nearByView.setOnClickListener(new WhereToListFragment$$ViewBinder$2(this, target));
		target.emptyView = (View) finder.findRequiredView(source, 2131558633, "field 'emptyView' and method 'onClick'");
		target.emptyView.setOnClickListener(new WhereToListFragment$$ViewBinder$3(this, target));
	}

	/**
	 * Called through ButterKnife.unbind in onDestroyView; listeners stay on the views themselves.
	 */
	@Override public void unbind(T target) {
		target.listView = null;
		target.inStadiumTab = null;
		target.nearByTab = null;
		target.emptyView = null;
	}
}
