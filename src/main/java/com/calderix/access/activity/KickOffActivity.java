/*
 * First screen: it initialises Crashlytics and then calls the module's checkVersion, after
 * schedule(1500) or at once when the "wait" extra is false. KickOffModule answers through the
 * KickOffNative callbacks: showKickOff and hideKickOff open SelectTeamActivity with true and
 * false, and setKickOffTime opens RootActivity with that time.
 */
package com.calderix.access.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;

import com.crashlytics.android.Crashlytics;
import com.raldazo.kirin.dependencies.TimerTask;
import com.raldazo.premierleague.core.modules.KickOffModule;
import com.raldazo.premierleague.core.modules.natives.KickOffNative;

import io.fabric.sdk.android.Fabric;

public class KickOffActivity extends PremierLeagueActivity<KickOffModule, KickOffNative> implements KickOffNative {

    private TaskStackBuilder taskStackBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialise Crashlytics
        Fabric.with(this, new Crashlytics());

        boolean delay = true;

        Intent intent = getIntent();

        intent.getData();

        // taskStackBuilder is nulled just before it is checked, so the extras are always read and
        // every callback below takes its else branch.
        taskStackBuilder = null;

        if (taskStackBuilder == null) {

            Bundle extras = intent.getExtras();

            if (extras != null) {

                // A missing "wait" key keeps the delay.
                delay = extras.getBoolean("wait", true);
            }
        }

        // delay showing kick-off
        TimerTask timerTask = new TimerTask() {

            @Override
            public void execute() {
                getModule().checkVersion();
            }
        };

        if (delay) {
            timerTask.schedule(1500);
        } else {
            // Without the delay, checkVersion runs directly inside onCreate.
            timerTask.execute();
        }
    }

    @Override
    public final void hideKickOff() {
        if (taskStackBuilder != null) {
            taskStackBuilder.startActivities();
        } else {
            startActivity(SelectTeamActivity.createIntent(this, false));
        }
    }

    @Override
    public final void setKickOffTime(final String kickOff) {
        if (taskStackBuilder != null) {
            taskStackBuilder.startActivities();
        } else {
            Intent intent = RootActivity.createIntent(this, kickOff);
            // addNextIntentWithParentStack puts RootActivity's declared parents below it, and
            // startActivities starts the stack as a new task that replaces the current one.
            TaskStackBuilder.create(this).addNextIntentWithParentStack(intent).startActivities();
        }
    }

    @Override
    public final void showKickOff() {
        startActivity(SelectTeamActivity.createIntent(this, true));
    }
}
