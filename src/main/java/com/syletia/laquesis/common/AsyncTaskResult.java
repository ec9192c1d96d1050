package com.syletia.laquesis.common;

/**
 * Encapsulation of result and error of an asynchronous task
 *
 * @param <T> Return value of the asynchronous task
 */
public class AsyncTaskResult<T> {
    /**
     * Each constructor sets one field and leaves the other null; getResult casts unchecked.
     */
    public Object result;
    public Exception error;

    public AsyncTaskResult(T result) {
        this.result = result;
    }

    public AsyncTaskResult(Exception error) {
        this.error = error;
    }

    public Exception getError() {
        return error;
    }

    public T getResult() {
        return (T) result;
    }
}
