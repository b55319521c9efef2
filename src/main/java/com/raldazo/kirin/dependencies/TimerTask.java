package com.raldazo.kirin.dependencies;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot task run on the main thread after a delay in milliseconds, until cancelled.
 */
public abstract class TimerTask {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            execute();
        }
    };

    public TimerTask() {
    }

    public abstract void execute();

    public void schedule(int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(runnable);
    }
}
