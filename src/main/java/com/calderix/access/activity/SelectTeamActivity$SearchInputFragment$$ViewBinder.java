/*
 * ButterKnife binder for the search input fragment: bind finds the required text view by id in
 * source and stores it as searchInput, which the fragment needs before it subscribes to text
 * changes, and unbind clears it.
 */
package com.calderix.access.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectTeamActivity$SearchInputFragment$$ViewBinder<T extends SelectTeamActivity$SearchInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.searchInput = (TextView) ((View) finder.findRequiredView(source, 2131558607, "field 'tvSearch'"));
  }

  @Override
  public void unbind(T target) {
    target.searchInput = null;
  }
}
