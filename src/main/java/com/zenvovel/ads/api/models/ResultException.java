/*
 * An unchecked exception with a message, so callers need not declare it.
 */
package com.zenvovel.ads.api.models;

public final class ResultException extends RuntimeException {
    public ResultException(String message) {
        super(message);
    }
}
