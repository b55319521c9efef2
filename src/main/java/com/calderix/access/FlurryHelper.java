package com.calderix.access;

import android.content.Context;

import com.flurry.android.FlurryAgent;

/**
 * The analytics session of each screen, from its start to its stop.
 */
public final class FlurryHelper {

    private FlurryHelper() {
    }

    public static void startSession(Context context) {
        FlurryAgent.onStartSession(context);
    }

    public static void endSession(Context context) {
        FlurryAgent.onEndSession(context);
    }
}
