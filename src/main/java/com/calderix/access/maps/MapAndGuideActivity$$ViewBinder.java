/*
 * Copies six views of a MapAndGuideActivity into its fields. Each view is looked up by resource id
 * in the given source, and ButterKnife's findRequiredView fails with the quoted description if the
 * id is absent. The last three are cast through the finder to the LinearLayout and ScrollView
 * field types, while the first three stay plain views.
 */
package com.calderix.access.maps;

import android.view.View;

import butterknife.ButterKnife;

import com.calderix.access.R;

public class MapAndGuideActivity$$ViewBinder<T extends MapAndGuideActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'titleBar'");
    target.titleBar = view;
    view = finder.findRequiredView(source, R.id.map_progress, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = view;
    view = finder.findRequiredView(source, R.id.map_cats_ll, "field 'mapCatsLL'");
    target.mapCategoriesLayout = finder.castView(view, R.id.map_cats_ll, "field 'mapCatsLL'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLL'");
    target.mainLayout = finder.castView(view, R.id.main_ll, "field 'mainLL'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollview'");
  }

  /**
   * Clears exactly the six fields that bind set, so the target drops its view references.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.loadingView = null;
    target.mapView = null;
    target.mapCategoriesLayout = null;
    target.mainLayout = null;
    target.scrollView = null;
  }
}
