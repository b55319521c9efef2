package com.calderix.access.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calderix.access.fragment.TermsFragment;

/**
 * Shows TermsFragment under a two-line header.
 */
public class TermsActivity extends BaseActivity  {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeader("Terms and\nconditions", "", "", false);
		headerTitle.setTextSize(32.0f);
		Fragment terms = new TermsFragment();
		
		getSupportFragmentManager().a().a(terms).a();

	}
}
