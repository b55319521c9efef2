/*
 * Opens named SQLite databases and runs the core's transactions and queries on them. open defers
 * its work to the main looper and keeps one handle per name, so later opens reuse it. Each
 * transaction gets a SqlTransaction over that handle. Queries bind their arguments through a
 * cursor factory and return results in one of three forms: string rows, a JSON array with typed
 * values, or a token for an in-memory copy of the cursor held in AndroidDbDropbox.
 */
package com.raldazo.kirin.android.db;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raldazo.kirin.dependencies.db.Database;
import com.raldazo.kirin.dependencies.db.DatabaseDelegate;
import com.raldazo.kirin.dependencies.db.Transaction;
import com.raldazo.kirin.dependencies.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's SQLite databases. Each open is answered later on the main thread, and the schema
 * (CREATE ... IF NOT EXISTS statements) is applied on every open, so its tables exist even after
 * they were dropped.
 */
public final class AndroidDatabase implements DatabaseDelegate {

    private static final String TAG = "KirinDatabase";

    private final Context context;
    private final String schema;
    /**
     * Work posted here runs on the main thread, so the databases map is only touched from that one
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

    public AndroidDatabase(Context context, String schema) {
        this.context = context;
        this.schema = schema;
    }

    @Override
    public void open(final String name, final DatabaseOpenedCallback callback) {
        // Because the work is posted, even a call from the main thread gets its callback after
        // open returns, never inside it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final SQLiteDatabase db;
                try {
                    db = openWithSchema(name);
                } catch (SQLiteException e) {
                    Log.e(TAG, "Cannot open " + name, e);
                    callback.onFailure();
                    return;
                }
                callback.onSuccess(new Database() {
                    @Override
                    public void transaction(Database.TxRunner runner) {
                        runTransaction(db, runner);
                    }
                });
            }
        });
    }

    private SQLiteDatabase openWithSchema(String name) {
        // Handles are cached by name and not closed here. A second open of the same name reuses
        // the first connection and only runs the schema again.
        SQLiteDatabase db = databases.get(name);
        if (db == null) {
            db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            databases.put(name, db);
        }
        execStatements(db, schema);
        return db;
    }

    /**
     * A RuntimeException from the runner is logged, and because setTransactionSuccessful was not
     * reached, endTransaction rolls the work back. The runner hears onSuccess or onError only
     * after endTransaction, so by then the data is committed or undone.
     */
    private static void runTransaction(SQLiteDatabase db, Database.TxRunner runner) {
        boolean committed = false;
        db.beginTransaction();
        try {
            runner.run(new SqlTransaction(db));
            db.setTransactionSuccessful();
            committed = true;
        } catch (RuntimeException e) {
            Log.e(TAG, "Transaction rolled back", e);
        } finally {
            db.endTransaction();
        }
        if (committed) {
            runner.onSuccess();
        } else {
            runner.onError();
        }
    }

    /** Runs each ";"-separated statement of the text. */
    static void execStatements(SQLiteDatabase db, String sql) {
        // For example, "CREATE TABLE a(x); CREATE TABLE b(y);\n" splits into two statements plus a
        // "\n" tail, which the blank check skips. execSQL then runs one statement per call.
        for (String statement : sql.split(";")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

    private static final class SqlTransaction implements Transaction {
        private final SQLiteDatabase db;

        SqlTransaction(SQLiteDatabase db) {
            this.db = db;
        }

        @Override
        public void execUpdate(String sql) {
            // Without arguments the text may hold several statements; the form with arguments runs
            // exactly one.
            execStatements(db, sql);
        }

        @Override
        public void execUpdate(String sql, String[] args) {
            exec(sql, args);
        }

        private void exec(String sql, String[] args) {
            // Null arguments take the plain execSQL, which has no bind step.
            if (args == null) {
                db.execSQL(sql);
            } else {
                db.execSQL(sql, args);
            }
        }

        @Override
        public void execQueryWithRowsCB(String sql, TxRowsCB callback) {
            execQueryWithRowsCB(sql, null, callback);
        }

        @Override
        public void execQueryWithRowsCB(String sql, String[] args, TxRowsCB callback) {
            Cursor cursor = query(sql, args);
            try {
                String[] columns = cursor.getColumnNames();
                List<RowSet.Row> rows = new ArrayList<RowSet.Row>();
                // Every value is read with getString, so numbers arrive as text and NULL as null.
                // The callback runs while the cursor is still open, and the finally closes it
                // afterwards.
                while (cursor.moveToNext()) {
                    List<String> values = new ArrayList<String>();
                    for (int i = 0; i < columns.length; i++) {
                        values.add(cursor.getString(i));
                    }
                    rows.add(new RowSet.Row(columns, values));
                }
                callback.onSuccess(new RowSet(rows));
            } finally {
                cursor.close();
            }
        }

        @Override
        public void execQueryWithJSONCB(String sql, String[] args, TxJSONCB callback) {
            Cursor cursor = query(sql, args);
            org.json.JSONArray rows = new org.json.JSONArray();
            try {
                while (cursor.moveToNext()) {
                    JSONObject row = new JSONObject();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        Object value = value(cursor, i);
                        // JSONObject.NULL keeps a NULL column in the row as a key, where putting
                        // null would drop it.
                        row.put(cursor.getColumnName(i), value == null ? JSONObject.NULL : value);
                    }
                    rows.put(row);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            } finally {
                cursor.close();
            }
            // Runs after the cursor is closed, with org.json's array wrapped in the core's
            // JSONArray.
            callback.onSuccess(new JSONArray(rows));
        }

        @Override
        public void execQueryWithTokenCB(String sql, String[] args, TxTokenCB callback) {
            Cursor cursor = query(sql, args);
            MatrixCursor copy;
            try {
                // Copying every row into a MatrixCursor lets the database cursor close here. The
                // copy outlives the transaction until a screen takes it by token.
                copy = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
                while (cursor.moveToNext()) {
                    Object[] row = new Object[cursor.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = value(cursor, i);
                    }
                    copy.addRow(row);
                }
            } finally {
                cursor.close();
            }
            callback.onSuccess(AndroidDbDropbox.getInstance().put(copy));
        }

        /** Binds the arguments in order; a null one binds NULL, which rawQuery refuses. */
        private Cursor query(String sql, final String[] args) {
            return db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
                @Override
                public Cursor newCursor(SQLiteDatabase database, android.database.sqlite.SQLiteCursorDriver driver,
                        String editTable, android.database.sqlite.SQLiteQuery query) {
                    // Positions are 1-based, so args[0] fills the first "?". rawQueryWithFactory
                    // gets null selection arguments, so this loop does all the binding.
                    for (int i = 0; args != null && i < args.length; i++) {
                        if (args[i] == null) {
                            query.bindNull(i + 1);
                        } else {
                            query.bindString(i + 1, args[i]);
                        }
                    }
                    return new SQLiteCursor(driver, editTable, query);
                }
            }, sql, null, null);
        }

        /**
         * Keeps SQLite's storage type: INTEGER becomes Long, REAL becomes Double, BLOB becomes
         * byte[], NULL becomes null and text becomes String.
         */
        private static Object value(Cursor cursor, int i) {
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL:
                    return null;
                case Cursor.FIELD_TYPE_INTEGER:
                    return cursor.getLong(i);
                case Cursor.FIELD_TYPE_FLOAT:
                    return cursor.getDouble(i);
                case Cursor.FIELD_TYPE_BLOB:
                    return cursor.getBlob(i);
                default:
                    return cursor.getString(i);
            }
        }
    }
}
