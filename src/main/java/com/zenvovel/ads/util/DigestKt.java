package com.zenvovel.ads.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class DigestKt {
    /**
     * Hashes the text's bytes in the charset from k.v.a.a. An unknown algorithm name propagates
     * undeclared through sneakyThrow.
     */
    public static final byte[] digest(String text, String algorithm) {
        try {
            k.q.c.j_2.e(text, "$this$digest");
            k.q.c.j_2.e(algorithm, "algorithm");
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            Charset charset = k.v.a.a;
            byte[] bytes = text.getBytes(charset);
            k.q.c.j_2.d(bytes, "(this as java.lang.String).getBytes(charset)");
            byte[] digest = instance.digest(bytes);
            k.q.c.j_2.d(digest, "MessageDigest.getInstanc\u2026hm).digest(toByteArray())");
            return digest;
        } catch (Throwable throwable) {
            // sneakyThrow always throws itself, so this throw is never reached.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Lowercase or uppercase depends on HexKt; failures are the same as in digest.
     */
    public static final String digestToHex(String text, String algorithm) {
        k.q.c.j_2.e(text, "$this$digestToHex");
        k.q.c.j_2.e(algorithm, "algorithm");
        return HexKt.toHex(digest(text, algorithm));
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
