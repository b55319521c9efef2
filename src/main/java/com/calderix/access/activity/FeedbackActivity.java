/*
 * Feedback screen: one large title and a FeedbackFragment in R.id.container; start opens it from a
 * given context.
 */
package com.calderix.access.activity;

import com.calderix.access.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calderix.access.fragment.FeedbackFragment;

public class FeedbackActivity extends BaseActivity {

    public static void start(final Context context) {

        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The newline splits the title over two lines; header2 stays visible with empty text.
        setHeaders("Help us make\nthis app better", "", "", false);
        header1.setTextSize(32);

        FeedbackFragment fragment = new FeedbackFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
