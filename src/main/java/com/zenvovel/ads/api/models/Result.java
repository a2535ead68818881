/*
 * Carries a value and an error side by side. Success is judged by the error alone, so a successful
 * result may still hold a null value.
 */
package com.zenvovel.ads.api.models;

/**
 * The outcome of an API call: a value, or the error that stopped it.
 */
public final class Result<T> {
    private final T value;
    private final ResultError error;

    public Result(T value, ResultError error) {
        this.value = value;
        this.error = error;
    }

    public final ResultError getError() {
        return this.error;
    }

    public final T getValue() {
        return this.value;
    }

    // Successful when no error came back
    public final boolean isSuccess() {
        return this.error == null;
    }
}
