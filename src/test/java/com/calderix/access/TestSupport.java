package com.calderix.access;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import accessserver.AccessServer;

import com.calderix.access.activity.KickOffActivity;
import com.raldazo.kirin.dependencies.db.Database;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.premierleague.core.controllers.DatabaseController;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs in this JVM and the app is pointed at it; the
 * app's singletons are cleared before each test, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    protected static AccessServer server;
    private static boolean serverDown;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = AccessServer.start(0, Paths.get("stubs", "server", "data"));
        }
        System.setProperty(AppApplication.SERVER_PROPERTY, server.url());
    }

    /** Makes the server unreachable until serverUp, or the next test, starts it again. */
    protected static void serverDown() {
        server.stop();
        serverDown = true;
    }

    /** Starts the server again on the port the app knows. */
    protected static void serverUp() throws Exception {
        if (serverDown) {
            String url = server.url();
            server = AccessServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)), Paths.get("stubs", "server", "data"));
            serverDown = false;
        }
    }

    @Before
    public void resetApp() throws Exception {
        serverUp();
        server.setMode("OK");
        clear("com.raldazo.premierleague.core.controllers.SettingsController", "instance");
        clear("com.raldazo.premierleague.core.controllers.datamanagers.DataController", "instance");
        clear("com.raldazo.premierleague.core.controllers.MapJsonDataController", "instance");
        setStatic(com.calderix.access.fragment.SelectFixturesBaseFragment.class, "dialogShowing", false);
        // A tap re-enables taps through a message that a test may end before.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    private static void clear(String className, String fieldName) throws Exception {
        setStatic(Class.forName(className), fieldName, null);
    }

    private static void setStatic(Class<?> type, String fieldName, Object value) throws Exception {
        Field field = type.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper, letting background answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("Timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the app at its launcher, without its start-up wait, and follows to the next screen. */
    protected static Activity startApp() {
        return next(Robolectric.buildActivity(KickOffActivity.class, new Intent().putExtra("wait", false)).setup().get());
    }

    /** The intent of the screen the activity starts next (waiting for it). */
    protected static Intent nextIntent(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The next started intent for the screen type, passing over others started before it. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent[] found = {null};
        waitFor(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                found[0] = intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Builds, shows and returns the screen the activity starts next. */
    protected static Activity next(Activity from) {
        return nextController(from).get();
    }

    /** The lifecycle of the screen the activity starts next, built and shown. */
    protected static ActivityController<? extends Activity> nextController(Activity from) {
        Intent intent = nextIntent(from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets an app on the device handle the intent, as a maps or browser app would. */
    protected static void handled(Intent intent) {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.viewer";
        info.activityInfo.name = "Viewer";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.example.viewer";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Asserts that the view's delayed focus announcement comes on the main thread. */
    protected static void announcedOnMainThread(View view, int seconds) {
        List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                threads.add(Thread.currentThread());
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), threads);
    }

    /** A tap on a list's row, wherever the row is scrolled. */
    protected static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a list's rows, in order. */
    protected static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(text(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    /** The visible text of a view and its children, joined by " | ". */
    protected static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = text(group.getChildAt(i));
                if (!child.isEmpty()) {
                    out.append(out.length() > 0 ? " | " : "").append(child);
                }
            }
        }
        return out.toString();
    }

    /** Runs the main looper until the answers in flight have arrived and nothing more is queued. */
    protected static void settle() {
        int quiet = 0;
        while (quiet < 5) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    /** Runs a statement on the app database. */
    protected static void execute(final String sql) {
        final boolean[] done = {false};
        DatabaseController.getInstance().execute(new Database.TxRunner() {
            @Override
            public void run(Transaction transaction) {
                transaction.execUpdate(sql);
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError() {
                fail("Statement failed: " + sql);
            }
        });
        waitFor(() -> done[0]);
    }

    /** The rows of a query on the app database, each column as text. */
    protected static List<List<String>> query(final String sql, final String... args) {
        final List<List<String>> rows = new ArrayList<>();
        final boolean[] done = {false};
        DatabaseController.getInstance().execute(new Database.TxRunner() {
            @Override
            public void run(Transaction transaction) {
                transaction.execQueryWithRowsCB(sql, args, rowSet -> {
                    for (Transaction.RowSet.Row row : rowSet.rows) {
                        rows.add(row.values);
                    }
                });
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError() {
                fail("Query failed: " + sql);
            }
        });
        waitFor(() -> done[0]);
        return rows;
    }
}
