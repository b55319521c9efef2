/*
 * Home fixtures list: on every start it sets venueFilter to 1, asks the module for the club's home
 * fixtures and sets its empty message.
 */
package com.calderix.access.fragment;

import android.util.Log;

import com.calderix.access.activity.PastSwitch;

public class SelectHomeFixturesFragment extends SelectFixturesBaseFragment {

	@Override
	public void onStart() {
		super.onStart();

		Log.i(TAG, "Getting Home Fixtures");

		venueFilter = 1;

		getModule().selectClub(getArguments().getString("club_id"), "Home", PastSwitch.getEnabled());

		setEmptyMessage("No more home games this season.");
	}

}
