package com.raldazo.kirin.dependencies.db;

/**
 * Opens databases by name.
 */
public interface DatabaseDelegate {

    void a(String name, DatabaseOpenedCallback callback);

    interface DatabaseOpenedCallback {
        /** The database is open. */
        void a(Database database);

        /** It could not be opened. */
        void a();
    }
}
