/*
 * Builds the Android versions of the core's platform services and installs them together into the
 * StaticDependencies singleton. Settings go to a private SharedPreferences file and logs to
 * android.util.Log. HTTP requests run on pooled background threads, and their results are posted
 * back to the main looper. Dates and query strings are handled by a fresh SimpleDateFormat or by
 * URLEncoder on each call. install must run before core code reads a delegate, because until then
 * the StaticDependencies getters return null.
 */
package com.raldazo.kirin.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raldazo.kirin.android.db.AndroidDatabase;
import com.raldazo.kirin.dependencies.Formatter;
import com.raldazo.kirin.dependencies.StaticDependencies;
import com.raldazo.kirin.dependencies.StaticDependencies.LogDelegate;
import com.raldazo.kirin.dependencies.StaticDependencies.NetworkDelegate;
import com.raldazo.kirin.dependencies.StaticDependencies.SettingsDelegate;
import com.raldazo.kirin.dependencies.json.JSONDelegate;
import com.raldazo.kirin.dependencies.json.JSONException;
import com.raldazo.kirin.dependencies.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Android delegates of StaticDependencies: android.util.Log, SharedPreferences, HTTP off the
 * main thread with answers on it, org.json, the platform's DOM, SimpleDateFormat and SQLite.
 */
public final class AndroidDependencies {

    private static final String TAG = "Kirin";

    private AndroidDependencies() {
    }

    /** Installs the delegates; schema is the SQL that creates the database's tables. */
    public static void install(Context context, String schema) {
        // One preferences file, "kirin_settings", backs every key the core stores, such as the
        // version KirinVersionController compares.
        final SharedPreferences preferences = context.getSharedPreferences("kirin_settings", Context.MODE_PRIVATE);
        StaticDependencies.getInstance().install(new AndroidLog(), new SettingsDelegate() {
            @Override
            public String get(String key) {
                return preferences.getString(key, null);
            }

            @Override
            public void set(String key, String value) {
                // A null value removes the key, as the SettingsDelegate contract asks. apply()
                // writes to disk in the background, but get sees the new value at once.
                preferences.edit().putString(key, value).apply();
            }
        }, new HttpNetwork(), new JSONDelegate() {
            @Override
            public JSONObject parse(String text) throws JSONException {
                return new JSONObject(text);
            }
        }, new DomXmlParser(), new JavaFormatter(), new AndroidDatabase(context, schema));
    }

    /**
     * A null message logs as the text "null" through String.valueOf. The error form falls back to
     * the "Kirin" tag and the text "Error" when the tag or message is null.
     */
    private static final class AndroidLog implements LogDelegate {
        @Override
        public void log(String message) {
            Log.i(TAG, String.valueOf(message));
        }

        @Override
        public void log(String tag, String message, Throwable t) {
            Log.e(tag == null ? TAG : tag, message == null ? "Error" : message, t);
        }
    }

    private static final class HttpNetwork implements NetworkDelegate {
        private final ExecutorService executor = Executors.newCachedThreadPool();
        /**
         * Posting through this handler makes respond and fail run on the main thread, as
         * NetworkDelegate.request promises.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void request(final HttpVerb verb, final String url, final NetworkResponse response) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setRequestMethod(verb.name());
                        // A connect over 15 s or a read stalled over 30 s throws
                        // SocketTimeoutException, an IOException, so it ends in fail() rather than
                        // respond.
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(30000);
                        final int status = connection.getResponseCode();
                        // For a status of 400 or more getInputStream throws, so the body comes
                        // from the error stream instead. That stream may be null, which gives an
                        // empty body: a 404 with no content arrives as respond(404, "", headers).
                        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                        final String body = in == null ? "" : read(in);
                        final Map<String, String> headers = new HashMap<String, String>();
                        // The status line comes under a null key, which is skipped. For a repeated
                        // header only its first value is kept.
                        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                            if (header.getKey() != null && !header.getValue().isEmpty()) {
                                headers.put(header.getKey(), header.getValue().get(0));
                            }
                        }
                        connection.disconnect();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                response.respond(status, body, headers);
                            }
                        });
                    } catch (IOException | RuntimeException e) {
                        // Any transport or runtime failure, including a malformed URL, ends here
                        // and reaches the caller as fail() with no status.
                        Log.w(TAG, "No response from " + url, e);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                response.fail();
                            }
                        });
                    }
                }
            });
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream. The whole body is held
            // in memory and decoded as UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Each call builds its own SimpleDateFormat, so no formatter instance is shared between
     * threads. Locale.US keeps month and day names in English whatever the device language.
     */
    private static final class JavaFormatter implements Formatter {
        @Override
        public Date parse(String pattern, String text) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text);
            } catch (ParseException e) {
                // Turns the checked ParseException into an unchecked one, which is the throw the
                // Formatter contract describes.
                throw new IllegalArgumentException("Not a date: " + text, e);
            }
        }

        @Override
        public String encodeParams(Map<String, String> params) {
            StringBuilder query = new StringBuilder();
            try {
                // Pairs come out in the map's iteration order. For example, {q: "a b"} alone gives
                // "q=a+b", because URLEncoder writes a space as '+'.
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (query.length() > 0) {
                        query.append('&');
                    }
                    query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                // Every Java platform supports UTF-8, so this path is not expected to run.
                throw new IllegalStateException(e);
            }
            return query.toString();
        }

        @Override
        public String format(String pattern, Date date) {
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        }
    }
}
