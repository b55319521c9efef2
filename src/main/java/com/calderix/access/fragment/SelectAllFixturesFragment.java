/*
 * First page of SelectFixtureFragment's pager. On every start it sets venueFilter to 2 and asks
 * the module to select the club's "All" fixtures, passing PastSwitch.getEnabled(). It then sets
 * the empty-list message.
 */
package com.calderix.access.fragment;

import android.util.Log;

import com.calderix.access.activity.PastSwitch;

public class SelectAllFixturesFragment extends SelectFixturesBaseFragment {
    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "Getting All Fixtures");
        venueFilter = 2;
        getModule().selectClub(
                getArguments().getString("club_id"),
                "All", PastSwitch.getEnabled());
        setEmptyMessage("No more games this season.");
    }
}
