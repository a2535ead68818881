package com.zenvovel.ads.util3;

import java.util.UUID;

public final class UuidUtils {

    private static final k.v.c ZERO_UUID_PATTERN = new k.v.c("^[0]+$");

    public static final UuidUtils instance = new UuidUtils();

    private UuidUtils() {
    }

    public final String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        k.q.c.j_2.d(uuid, "UUID.randomUUID().toString()");
        return uuid;
    }

    public final boolean isNilUuid(String value) {
        k.q.c.j_2.e(value, "value");
        // Dashes are stripped first, so both dashed and undashed all-zero forms match.
        String str = k.v.f_2.q(value, "-", "", false, 4);
        return ZERO_UUID_PATTERN.a(str);
    }
}
