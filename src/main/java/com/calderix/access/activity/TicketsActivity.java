/*
 * Tickets screen. createIntent packs fixture_id, club_name and stadium_id as extras, and onCreate
 * shows club_name under the title and gives all the extras to a TicketsFragment in the container.
 * An analytics session runs from onStart to onStop.
 */
package com.calderix.access.activity;

import com.calderix.access.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calderix.access.FlurryHelper;
import com.calderix.access.fragment.TicketsFragment;

public class TicketsActivity extends BaseActivity {

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry extras, as the one createIntent builds does; the same bundle
		// becomes the fragment's arguments.
		Bundle args = getIntent().getExtras();
		
		setHeaders("Tickets", args.getString("club_name"), "", false);
		header1.setTextSize(30.0f);
		header2.setTextSize(22.0f);
		
		Fragment tickets = new TicketsFragment();
		tickets.setArguments(args);
		
		getSupportFragmentManager().beginTransaction().add(R.id.container, tickets).commit();
	}
	
	public static Intent createIntent(final Context context, final String fixtureId, final String clubName, final String stadiumId) {
		return new Intent(context, TicketsActivity.class).putExtra("fixture_id", fixtureId).putExtra("club_name", clubName).putExtra("stadium_id", stadiumId);
	}

	@Override protected void onStart() {
		super.onStart();
		FlurryHelper.startSession(this);
	}

	@Override protected void onStop() {
		super.onStop();
		FlurryHelper.endSession(this);
	}
}
