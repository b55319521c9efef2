/*
 * Fills the activity's image view field from a required view lookup when binding, and sets it back
 * to null on unbind so the activity drops the view.
 */
package com.calderix.access.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558634, "field 'imageView'");
    target.imageView = (ImageView) (view);
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
