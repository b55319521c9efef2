/*
 * Contacts screen for a fixture. The extras set by createIntent become the arguments of a
 * ContactsFragment that replaces R.id.container, and home_name is also shown as the second header
 * under a large "Contacts" title.
 */
package com.calderix.access.activity;

import com.calderix.access.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calderix.access.fragment.ContactsFragment;

public class ContactsActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Fragment fragment = new ContactsFragment();

        // Expects the extras from createIntent; if started without extras, getExtras returns null
        // and the home_name lookup below throws.
        fragment.setArguments(getIntent().getExtras());

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

        setHeaders("Contacts", getIntent().getExtras().getString("home_name"), "", false);
        header1.setTextSize(32);
        header2.setTextSize(24);

    }

    /**
     * Coordinates go in as double extras under "lat" and "lng"; every value is passed on unchanged
     * as fragment arguments.
     */
    public static Intent createIntent(Context context, String stadiumId, String stadiumName, String stadiumAddress, String fixtureId, String homeName,
        double latitude, double longitude) {

        return new Intent(context, ContactsActivity.class).putExtra(
            "stadium_id", stadiumId).putExtra(
            "fixture_id", fixtureId).putExtra(
                "home_name", homeName).putExtra(
                    "stadium_name", stadiumName).putExtra(
                        "stadium_address", stadiumAddress).putExtra(
                            "lat", latitude).putExtra(
                                "lng", longitude);
    }
}
