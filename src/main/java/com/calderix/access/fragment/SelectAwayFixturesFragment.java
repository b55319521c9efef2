/*
 * Third page of SelectFixtureFragment's pager. On every start it sets venueFilter to 0 and
 * requests the club's "Away" fixtures, passing PastSwitch.getEnabled(). It then sets its own
 * empty-list message.
 */
package com.calderix.access.fragment;

import android.util.Log;

import com.calderix.access.activity.PastSwitch;

public class SelectAwayFixturesFragment extends SelectFixturesBaseFragment {

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "Getting Away Fixtures");

        venueFilter = 0;
        // The "club_id" argument comes from the parent fragment's bundle, which
        // FixtureAdapter.getItem hands to each page.
        getModule().selectClub(getArguments().getString("club_id"), "Away", PastSwitch.getEnabled());
        setEmptyMessage(
                "No more away games this season.");
    }
}
