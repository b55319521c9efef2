package com.raldazo.kirin.dependencies;

/**
 * Result of an asynchronous step: onSuccess() on success, onFailure() on failure.
 */
public interface AsyncCallback {
    void onSuccess();

    void onFailure();

    interface AsyncCallback1<T> {
        void onSuccess(T value);

        void onFailure();
    }

    interface AsyncCallback2<A, B> {
        void onSuccess(A first, B second);

        void onFailure();
    }
}
