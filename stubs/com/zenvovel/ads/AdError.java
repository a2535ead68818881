// Stand-in for the zenvovel ad SDK's load error: here every load ends in NO_FILL.
package com.zenvovel.ads;

public final class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError: " + message;
    }
}
