/*
 * Base screen with up to three headers above a content container. onCreate inflates activity_base
 * and binds the header views, so subclasses must call super.onCreate before setHeaders or adding
 * fragments. setHeaders fills the headers and the layout's content description and stores
 * longDelay; onPostResume then posts a focus accessibility event on the text layout after the
 * chosen delay. A FlurryHelper session is opened in onStart and ended in onStop.
 */
package com.calderix.access.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.raldazo.shared.android.typeface.TypefaceTextView;
import com.calderix.access.FlurryHelper;
import com.calderix.access.R;

import java.util.concurrent.TimeUnit;

public class BaseActivity extends AppCompatActivity {

    TypefaceTextView header1;
    TypefaceTextView header2;
    TypefaceTextView header3;
    LinearLayout textLayout;

    /**
     * Written by setHeaders and read on each onPostResume, so a value set in onCreate applies to
     * the first resume.
     */
    private boolean longDelay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryHelper.startSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryHelper.endSession(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.goto_main) {
            // The goto_main item is consumed here with no further action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The focus event is sent on the main thread after 1 second, or 6 seconds when
        // setHeaders was given longDelay.
        final Runnable setFocus = new Runnable() {

            @Override
            public void run() {
                // textLayout's content description holds all three headers, set by setHeaders.
                textLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        };
        // Each resume posts a new runnable.
        if (longDelay) {
            // a longer delay before focusing the headers, for pages that ask for it
            textLayout.postDelayed(setFocus, TimeUnit.SECONDS.toMillis(6));
        } else {
            textLayout.postDelayed(setFocus, TimeUnit.SECONDS.toMillis(1));
        }

    }

    public final void setHeaders(String h1, String h2, String h3, boolean longDelay) {
        header1.setText(h1);
        header2.setText(h2);
        header3.setText(h3);

        // h1 and h3 must be non-null; header2 keeps its visibility whatever h2 holds.
        if (h1.equals("")) {
            header1.setVisibility(View.GONE);
        } else {
            header1.setVisibility(View.VISIBLE);
        }

        if (h3.equals("")) {
            header3.setVisibility(View.GONE);
        } else {
            header3.setVisibility(View.VISIBLE);
        }
        this.longDelay = longDelay;
        // Example: ("Travel", "Parking & Arrival", "") gives "Travel Parking & Arrival " with a
        // trailing space.
        textLayout.setContentDescription(h1 + " " + h2 + " " + h3);

    }
}
