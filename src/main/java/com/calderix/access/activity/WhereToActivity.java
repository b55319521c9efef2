/*
 * Food and drink screen for a stadium. createIntent packs stadium_id, stadium_name and home_name,
 * and onCreate shows stadium_name under the title and passes all extras as arguments to a
 * WhereToListFragment.
 */
package com.calderix.access.activity;

import com.calderix.access.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.calderix.access.fragment.WhereToListFragment;
import com.calderix.access.model.Club;

public class WhereToActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Club.fromName(getIntent().getStringExtra("home_name"));
		
		setHeaders("Food & Drinks", getIntent().getStringExtra("stadium_name"), "", true);
		header1.setTextSize(30.0f);
		header2.setTextSize(22.0f);
		
		Fragment fixtureList = new WhereToListFragment();
		
		fixtureList.setArguments(getIntent().getExtras());
		// replace swaps out whatever fragment the container already holds rather than stacking
		// another one on it.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fixtureList).commit();
	}
	
	public static Intent createIntent(final Context context, final String stadiumId, final String stadiumName, final String homeName) {
		return new Intent(context, WhereToActivity.class).putExtra("stadium_id", stadiumId).putExtra("stadium_name", stadiumName).putExtra("home_name", homeName);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}
