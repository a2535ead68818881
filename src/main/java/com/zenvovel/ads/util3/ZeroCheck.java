/*
 * Tests an int for zero, and tests whether exactly one of two ints is zero.
 */
package com.zenvovel.ads.util3;

public final class ZeroCheck {

    public static final ZeroCheck instance = new ZeroCheck();

    private ZeroCheck() {
    }

    public final boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Worked example: (0, 5) gives true, while (0, 0) and (3, 5) give false.
     */
    public final boolean differsInZero(int first, int second) {
        return isZero(first) != isZero(second);
    }
}
