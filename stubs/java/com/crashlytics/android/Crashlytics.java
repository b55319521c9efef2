package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Crashlytics crash reporting (not served here): reported exceptions go to the log
 * under the tag "Crashlytics" and are sent nowhere.
 */
public class Crashlytics extends Kit {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "reported", throwable);
    }
}
