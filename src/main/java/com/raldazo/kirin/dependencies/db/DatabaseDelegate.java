package com.raldazo.kirin.dependencies.db;

/**
 * Opens databases by name.
 */
public interface DatabaseDelegate {

    void open(String name, DatabaseOpenedCallback callback);

    interface DatabaseOpenedCallback {
        /** The database is open. */
        void onSuccess(Database database);

        /** It could not be opened. */
        void onFailure();
    }
}
