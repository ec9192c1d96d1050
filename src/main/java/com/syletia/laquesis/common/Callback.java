package com.syletia.laquesis.common;

/**
 * Callback to get notified when an task is done completed or an error occurred.
 *
 * @param <T> Return value of the asynchronous task
 */
public interface Callback<T> {
    /**
     * onSuccess receives the result; onError receives the failure instead.
     */
    void onSuccess(T response);
    void onError(Exception exception);
}
