package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics SDK, which is not served here: it writes the sessions and
 * events it is given to the log, under the tag "Flurry", and sends nothing anywhere.
 */
public final class FlurryAgent {

    private static final String TAG = "Flurry";

    private FlurryAgent() {
    }

    public static void onStartSession(Context context) {
        Log.i(TAG, "session start: " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session end: " + context.getClass().getSimpleName());
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
        Log.i(TAG, "event " + eventName + " " + parameters);
    }
}
