package com.calderix.access;

import android.os.Looper;

import accessserver.AccessServer;

import com.raldazo.kirin.dependencies.db.Database;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.premierleague.core.controllers.DatabaseController;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs in this JVM and the app is pointed at it; the
 * app's singletons are cleared before each test, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    protected static AccessServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = AccessServer.start(0, Paths.get("stubs", "server", "data"));
        }
        System.setProperty(AppApplication.SERVER_PROPERTY, server.url());
    }

    @Before
    public void resetApp() throws Exception {
        server.setMode("OK");
        clear("com.raldazo.premierleague.core.controllers.SettingsController", "instance");
        clear("com.raldazo.premierleague.core.controllers.datamanagers.DataController", "instance");
        clear("com.raldazo.premierleague.core.controllers.MapJsonDataController", "instance");
    }

    private static void clear(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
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

    /** The rows of a query on the app database, each column as text. */
    protected static List<List<String>> query(final String sql, final String... args) {
        final List<List<String>> rows = new ArrayList<>();
        final boolean[] done = {false};
        DatabaseController.getInstance().execute(new Database.TxRunner() {
            @Override
            public void run(Transaction transaction) {
                transaction.a(sql, args, rowSet -> {
                    for (Transaction.RowSet.Row row : rowSet.rows) {
                        rows.add(row.a);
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
