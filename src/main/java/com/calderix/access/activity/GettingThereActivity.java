/*
 * Travel screen: the extras from createIntent become GettingThereFragment's arguments, and fixed
 * headers are set.
 */
package com.calderix.access.activity;

import com.calderix.access.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calderix.access.fragment.GettingThereFragment;
import com.calderix.access.model.Club;

public class GettingThereActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        Fragment fragment = new GettingThereFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

        Club.fromName(bundle.getString("club_name"));
        setHeaders("Travel", "Parking & Arrival", "", false);
        header1.setTextSize(30);
        header2.setTextSize(22);
    }

    public static Intent createIntent(Context context, String stadiumId, String clubName) {

        return new Intent(context, GettingThereActivity.class).putExtra(
            "stadium_id", stadiumId).putExtra(
            "fixture_id", (String) null).putExtra(
                "club_name", clubName);
    }
}
