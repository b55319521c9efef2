package com.raldazo.kirin.dependencies;

/**
 * Result of an asynchronous step: a() on success, b() on failure.
 */
public interface AsyncCallback {
    void a();

    void b();

    interface AsyncCallback1<T> {
        void onSuccess(T value);

        void onFailure();
    }

    interface AsyncCallback2<A, B> {
        void onSuccess(A first, B second);

        void onFailure();
    }
}
