/*
 * Fills the three title TextView fields of a MapAndGuideActivity$TitleBar by finding each view by
 * id in the source and casting it; unbind sets the same three fields back to null.
 */
package com.calderix.access.maps;

import android.view.View;

import butterknife.ButterKnife;

import com.calderix.access.R;

public class MapAndGuideActivity$TitleBar$$ViewBinder<T extends MapAndGuideActivity$TitleBar> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The source here is the header view that the holder's constructor passes to ButterKnife.bind,
   * so the ids are searched only inside that header.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.page_title_header_main_title, "field 'header1'");
    target.primaryHeader = finder.castView(view, R.id.page_title_header_main_title, "field 'header1'");
    view = finder.findRequiredView(source, R.id.page_title_header_secondary_title, "field 'header2'");
    target.secondaryHeader = finder.castView(view, R.id.page_title_header_secondary_title, "field 'header2'");
    view = finder.findRequiredView(source, R.id.page_title_header_tertiary_title, "field 'header3'");
    target.tertiaryHeader = finder.castView(view, R.id.page_title_header_tertiary_title, "field 'header3'");
  }

  @Override public void unbind(T target) {
    target.primaryHeader = null;
    target.secondaryHeader = null;
    target.tertiaryHeader = null;
  }
}
