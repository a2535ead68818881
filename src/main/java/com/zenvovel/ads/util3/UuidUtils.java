/*
 * Creates random UUID strings and recognizes the nil form made only of zeros.
 */
package com.zenvovel.ads.util3;

import java.util.UUID;

public final class UuidUtils {

    /**
     * Needs at least one character, and every character must be 0.
     */
    private static final kotlin.text.Regex ZERO_UUID_PATTERN = new kotlin.text.Regex("^[0]+$");

    public static final UuidUtils instance = new UuidUtils();

    private UuidUtils() {
    }

    public final String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
        return uuid;
    }

    public final boolean isNilUuid(String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        // Hyphens are stripped first, so 00000000-0000-0000-0000-000000000000 matches; any count
        // of zeros matches, not only 32.
        String str = kotlin.text.StringsKt.replace(value, "-", "", false);
        return ZERO_UUID_PATTERN.matches(str);
    }
}
