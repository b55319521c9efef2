/*
 * Binds AccessHoldingActivity.webView to R.id.web_view and clears it on unbind; findRequiredView
 * throws when the layout lacks that id.
 */
package com.calderix.access.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.calderix.access.R;

public class AccessHoldingActivity$$ViewBinder<T extends AccessHoldingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = (WebView) (view);
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
