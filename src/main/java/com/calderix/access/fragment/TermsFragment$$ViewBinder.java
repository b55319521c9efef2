/*
 * Connects the terms layout to TermsFragment. bind looks up the required web view and stores it in
 * termsWebView, and unbind clears that reference.
 */
package com.calderix.access.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.calderix.access.R;

public class TermsFragment$$ViewBinder<T extends TermsFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder,
			T target, Object source) {
		target.termsWebView = ((WebView) ((View) finder.findRequiredView(source,
				R.id.fragment_terms_webview, "field 'termsWebView'")));
	}

	@Override
	public void unbind(T target) {
		target.termsWebView = null;
	}
}
