/*
 * Shows the About screen: the shared header layout with one large title and an AboutFragment added
 * into R.id.container.
 */
package com.calderix.access.activity;

import android.os.Bundle;
import android.view.View;

import com.calderix.access.R;
import com.calderix.access.fragment.AboutFragment;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setHeaders(getString(R.string.about_title), "", "", false);
        header1.setTextSize(32);
        // setHeaders hides header1 and header3 when empty but never header2, so it is hidden here.
        header2.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().add(R.id.container, new AboutFragment()).commit();
    }
}
