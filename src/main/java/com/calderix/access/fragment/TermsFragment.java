/*
 * Displays the terms page from the app's bundled assets. After the layout is inflated and bound,
 * the web view loads a fixed local HTML file, with no network or module involved.
 */
package com.calderix.access.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.calderix.access.R;

public class TermsFragment extends Fragment {
	WebView termsWebView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with no parent, so its root layout params are not resolved
		// against the container.
		View rootView = inflater.inflate(R.layout.fragment_terms, null);
		ButterKnife.bind(this, rootView);
		// This runs after bind because termsWebView is null until ButterKnife assigns it.
		termsWebView.loadUrl("file:///android_asset/terms.html");
		return rootView;
	}
}
