/*
 * Holds the message of a failed call; nothing here checks it for null.
 */
package com.zenvovel.ads.api.models;

public final class ResultError {
    private final String message;

    public ResultError(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
