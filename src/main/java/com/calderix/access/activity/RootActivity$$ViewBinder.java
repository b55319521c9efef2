/*
 * Binds the eight view fields that RootActivity uses for its title bar, header texts, versus image
 * and loading indicator. Each lookup is required, so a missing view makes bind fail instead of
 * leaving a field null. titleBar and loadingView stay plain Views, and the others are cast to
 * their field types. unbind nulls the same eight fields.
 */
package com.calderix.access.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.raldazo.shared.android.typeface.TypefaceTextView;

public class RootActivity$$ViewBinder<T extends RootActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558646, "field 'header1'");
    target.header1 = (TypefaceTextView) (view);
    view = finder.findRequiredView(source, 2131558545, "field 'header2'");
    target.header2 = (TypefaceTextView) (view);
    view = finder.findRequiredView(source, 2131558648, "field 'header3'");
    target.header3 = (TypefaceTextView) (view);
    view = finder.findRequiredView(source, 2131558649, "field 'header4'");
    target.header4 = (TypefaceTextView) (view);
    view = finder.findRequiredView(source, 2131558530, "field 'titleBar'");
    target.titleBar = view;
    // This is the same id that RootActivity$TitleBarHolder$$ViewBinder looks up for its layout
    // field.
    view = finder.findRequiredView(source, 2131558645, "field 'textLayout'");
    target.textLayout = (LinearLayout) (view);
    view = finder.findRequiredView(source, 2131558647, "field 'vsImage'");
    target.vsImage = (ImageView) (view);
    view = finder.findRequiredView(source, 2131558544, "field 'loadingView'");
    target.loadingView = view;
  }

  /**
   * Clears every field set in bind, so the activity no longer holds its views once unbound.
   */
  @Override public void unbind(T target) {
    target.header1 = null;
    target.header2 = null;
    target.header3 = null;
    target.header4 = null;
    target.titleBar = null;
    target.textLayout = null;
    target.vsImage = null;
    target.loadingView = null;
  }
}
