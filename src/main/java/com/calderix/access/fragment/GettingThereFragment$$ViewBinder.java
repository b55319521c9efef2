/*
 * Looks up six views in the given source by numeric id and stores them, cast to their widget
 * types, in the package-private fields of a GettingThereFragment; unbind sets the same six fields
 * back to null. bind must run before the fragment reads any of these fields. The label passed with
 * each lookup names the field the view was meant for.
 */
package com.calderix.access.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.raldazo.shared.android.typeface.TypefaceTextView;

public class GettingThereFragment$$ViewBinder<T extends GettingThereFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = ((View) finder.findRequiredView(source, 2131558600, "field 'recommendedTravel'"));
    target.recommendedTravel = (TypefaceTextView) view;
    view = ((View) finder.findRequiredView(source, 2131558603, "field 'carParkInfo'"));
    target.carParkInfo = (TypefaceTextView) view;
    view = ((View) finder.findRequiredView(source, 2131558494, "field 'scrollView'"));
    target.scrollView = (ScrollView) view;
    view = ((View) finder.findRequiredView(source, 2131558601, "field 'accordion'"));
    target.accordion = (LinearLayout) view;
    view = ((View) finder.findRequiredView(source, 2131558604, "field 'drop_off_info'"));
    target.drop_off_info = (TypefaceTextView) view;
    // The empty-state view is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, 2131558602, "field 'gettingThereEmptyView'");
    target.gettingThereEmptyView = view;
  }

  /**
   * Clears every field set in bind, so the fragment holds no references to the inflated views.
   */
  @Override public void unbind(T target) {
    target.recommendedTravel = null;
    target.carParkInfo = null;
    target.scrollView = null;
    target.accordion = null;
    target.drop_off_info = null;
    target.gettingThereEmptyView = null;
  }
}
