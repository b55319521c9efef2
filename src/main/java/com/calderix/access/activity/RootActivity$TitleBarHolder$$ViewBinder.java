/*
 * Sets a TitleBarHolder's layout field to a required view found under the given source, and clears
 * it on unbind; RootActivity passes its titleBar view as that source.
 */
package com.calderix.access.activity;

import android.view.View;

import butterknife.ButterKnife;

public class RootActivity$TitleBarHolder$$ViewBinder<T extends RootActivity.TitleBarHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558645, "field 'layout'");
    target.layout = view;
  }

  @Override public void unbind(T target) {
    target.layout = null;
  }
}
