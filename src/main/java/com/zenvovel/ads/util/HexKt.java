/*
 * Turns a byte array into hex text; a null array throws at the check.
 */
package com.zenvovel.ads.util;

public final class HexKt {
    /**
     * Two lowercase hex digits per byte, in order.
     */
    public static final String toHex(byte[] bytes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bytes, "$this$toHex");
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The masks drop the sign bits, so -1 gives f and f, and {10, -1} becomes 0aff.
            hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return hex.toString();
    }
}
