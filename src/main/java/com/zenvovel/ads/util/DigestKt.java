/*
 * Hashes a string's UTF-8 bytes with a named MessageDigest algorithm and returns either the raw
 * digest bytes or the string that HexKt.toHex builds from them. Both entry points reject null
 * arguments first, and digestToHex only delegates to digest.
 */
package com.zenvovel.ads.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class DigestKt {
    /**
     * Hashes the text's bytes in the charset from Charsets.UTF_8. An unknown algorithm name propagates
     * undeclared through sneakyThrow.
     */
    public static final byte[] digest(String text, String algorithm) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "$this$digest");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(algorithm, "algorithm");
            // getInstance returns a new MessageDigest on every call, so no hashing state is shared
            // between calls or threads.
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = text.getBytes(charset);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            byte[] digest = instance.digest(bytes);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(digest, "MessageDigest.getInstanc\u2026hm).digest(toByteArray())");
            return digest;
        } catch (Throwable throwable) {
            // The catch also covers the null checks above, so their exception is rethrown as is
            // rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public static final String digestToHex(String text, String algorithm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "$this$digestToHex");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        return HexKt.toHex(digest(text, algorithm));
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The RuntimeException return type only lets callers write throw sneakyThrow(...); the
        // cast is unchecked, so the original throwable itself propagates.
        throw (T) throwable;
    }
}
