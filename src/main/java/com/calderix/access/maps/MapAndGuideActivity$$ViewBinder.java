package com.calderix.access.maps;

import android.view.View;

import butterknife.ButterKnife;

import com.calderix.access.R;

/**
 * Fills MapAndGuideActivity's view fields from layout ids. onCreate needs these bound before it
 * builds the title bar.
 */
public class MapAndGuideActivity$$ViewBinder<T extends MapAndGuideActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.a(source, R.id.header, "field 'titleBar'");
    target.titleBar = view;
    view = finder.a(source, R.id.map_progress, "field 'loadingView'");
    target.loadingView = view;
    view = finder.a(source, R.id.map, "field 'mapView'");
    target.mapView = view;
    view = finder.a(source, R.id.map_cats_ll, "field 'mapCatsLL'");
    target.mapCategoriesLayout = ButterKnife.Finder.a(view);
    view = finder.a(source, R.id.main_ll, "field 'mainLL'");
    target.mainLayout = ButterKnife.Finder.a(view);
    view = finder.a(source, R.id.scrollview, "field 'scrollview'");
    target.scrollView = ButterKnife.Finder.a(view);
  }

  /**
   * After unbind every view field is null, so callbacks that touch them must not run afterwards.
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
