package com.raldazo.kirin.android.db;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps query results for the screens: a query hands on a token, and the screen takes the cursor
 * for it once.
 */
public final class AndroidDbDropbox {

    private static final AndroidDbDropbox instance = new AndroidDbDropbox();

    private final Map<String, Cursor> cursors = new HashMap<String, Cursor>();
    private int lastToken;

    public static AndroidDbDropbox getInstance() {
        return instance;
    }

    public synchronized String put(Cursor cursor) {
        String token = "dropbox-" + (++lastToken);
        cursors.put(token, cursor);
        return token;
    }

    /** The cursor for the token, which is dropped from the dropbox. */
    public synchronized Cursor getCursor(String token) {
        return cursors.remove(token);
    }
}
