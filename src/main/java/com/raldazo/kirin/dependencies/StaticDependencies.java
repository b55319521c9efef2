package com.raldazo.kirin.dependencies;

import com.raldazo.kirin.dependencies.db.DatabaseDelegate;
import com.raldazo.kirin.dependencies.json.JSONDelegate;
import com.raldazo.kirin.dependencies.xml.parser.XMLParser;

import java.util.Map;

/**
 * The platform services the core runs on. There is one instance for the process; the platform
 * installs its delegates into it once at start-up.
 */
public final class StaticDependencies {

    private static final StaticDependencies instance = new StaticDependencies();

    private LogDelegate logDelegate;
    private SettingsDelegate settingsDelegate;
    private NetworkDelegate networkDelegate;
    private JSONDelegate jsonDelegate;
    private XMLParser xmlParser;
    private Formatter formatter;
    private DatabaseDelegate databaseDelegate;

    private StaticDependencies() {
    }

    public static StaticDependencies getInstance() {
        return instance;
    }

    public void install(LogDelegate log, SettingsDelegate settings, NetworkDelegate network,
            JSONDelegate json, XMLParser xml, Formatter formatter, DatabaseDelegate database) {
        this.logDelegate = log;
        this.settingsDelegate = settings;
        this.networkDelegate = network;
        this.jsonDelegate = json;
        this.xmlParser = xml;
        this.formatter = formatter;
        this.databaseDelegate = database;
    }

    public LogDelegate getLogDelegate() {
        return logDelegate;
    }

    public SettingsDelegate getSettingsDelegate() {
        return settingsDelegate;
    }

    public NetworkDelegate getNetworkDelegate() {
        return networkDelegate;
    }

    public JSONDelegate getJSONDelegate() {
        return jsonDelegate;
    }

    public XMLParser getXMLParser() {
        return xmlParser;
    }

    public Formatter getFormatter() {
        return formatter;
    }

    public DatabaseDelegate getDatabaseDelegate() {
        return databaseDelegate;
    }

    public interface LogDelegate {
        void log(String message);

        /** Tag and message may be null. */
        void log(String tag, String message, Throwable t);
    }

    /** Persisted strings. */
    public interface SettingsDelegate {
        /** The stored value, or null when unset. */
        String get(String key);

        /** Stores the value; null removes it. */
        void set(String key, String value);
    }

    public interface NetworkDelegate {

        /** Starts the request; the response arrives later on the main thread. */
        void request(HttpVerb verb, String url, NetworkResponse response);

        enum HttpVerb {
            GET
        }

        public abstract class NetworkResponse {

            /** A completed response, whatever its status. */
            protected abstract void onResponse(int status, String body, Map<String, String> headers);

            /** No response: the request failed in transport. */
            protected abstract void onFailure();

            /** Called by a delegate to hand on a completed response. */
            public final void respond(int status, String body, Map<String, String> headers) {
                onResponse(status, body, headers);
            }

            /** Called by a delegate when no response came. */
            public final void fail() {
                onFailure();
            }
        }
    }
}
