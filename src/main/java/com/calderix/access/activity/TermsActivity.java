/*
 * Terms screen: a two-line header shown in larger text, with a TermsFragment added to the
 * container view.
 */
package com.calderix.access.activity;

import com.calderix.access.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calderix.access.fragment.TermsFragment;

public class TermsActivity extends BaseActivity  {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaders("Terms and\nconditions", "", "", false);
		header1.setTextSize(32.0f);
		Fragment terms = new TermsFragment();
		
		getSupportFragmentManager().beginTransaction().add(R.id.container, terms).commit();

	}
}
