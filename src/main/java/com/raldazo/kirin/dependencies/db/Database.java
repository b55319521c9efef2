package com.raldazo.kirin.dependencies.db;

/**
 * An open database; it runs one transaction per runner.
 */
public interface Database {

    void transaction(TxRunner runner);

    /**
     * A transaction: run queues its statements and queries; every query callback fires before
     * onSuccess, after the commit. A failed statement or callback rolls back and calls onError.
     */
    interface TxRunner {
        void run(Transaction transaction);

        void onSuccess();

        void onError();
    }
}
