package com.calderix.access;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calderix.access.activity.KickOffActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): the stand-in server runs in this JVM,
 * the app's launcher starts in its host, Robolectric, and each screen the app opens is followed
 * and printed as text. It asserts nothing.
 */
public class StartApp extends TestSupport {

    @Test
    public void start() throws Exception {
        System.out.println("Server: " + server.url());
        Activity screen = Robolectric.buildActivity(KickOffActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        while (screen != null) {
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                next = shadowOf(screen).getNextStartedActivity();
            }
            System.out.println("== " + screen.getClass().getSimpleName());
            System.out.println(text(screen.getWindow().getDecorView()));
            if (next == null || next.getComponent() == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
    }
}
