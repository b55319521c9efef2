/*
 * Binds the three header TypefaceTextViews and the text_layout LinearLayout of a BaseActivity, and
 * nulls all four on unbind. Each lookup is required, so a layout missing any of these ids makes
 * bind throw, and an id on a view of another type makes the cast fail.
 */
package com.calderix.access.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.header1, "field 'header1'");
    target.header1 = (TypefaceTextView) (view);
    view = (View) finder.findRequiredView(source, R.id.header2, "field 'header2'");
    target.header2 = (TypefaceTextView) (view);
    view = (View) finder.findRequiredView(source, R.id.header3, "field 'header3'");
    target.header3 = (TypefaceTextView) (view);
    view = (View) finder.findRequiredView(source, R.id.text_layout, "field 'textLayout'");
    target.textLayout = (LinearLayout) (view);
  }

  @Override public void unbind(T target) {
    target.header1 = null;
    target.header2 = null;
    target.header3 = null;
    target.textLayout = null;
  }
}
