package com.zenvovel.ads.util;

import com.zenvovel.ads.api.models.Result;
import com.zenvovel.ads.api.models.ResultError;
import com.zenvovel.ads.api.models.ResultException;

public final class ResultKt {
    /**
     * Throws what requireSuccess throws, and throws IllegalArgumentException when getValue()
     * returns null.
     */
    public static final <T> T getOrThrow(Result<T> result) {
        T value = requireSuccess(result).getValue();
        if (value != null) {
            return value;
        }
        throw new IllegalArgumentException("Required value was null.");
    }

    /**
     * Returns the result unchanged only when isSuccess() is true. Otherwise it throws
     * ResultException.
     */
    public static final <T> Result<T> requireSuccess(Result<T> result) {
        try {
            String message = null;
            if (result != null && result.isSuccess()) {
                return result;
            }
            // A null result also ends in ResultException, with a null message.
            ResultError error = result != null ? result.getError() : null;
            if (error != null) {
                message = error.getMessage();
            }
            throw new ResultException(message);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
