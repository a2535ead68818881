package com.zenvovel.ads.util;

import com.zenvovel.ads.util3.JsonParser;

public final class JsonKt {
    public static final String toJson(Object obj) {
        k.q.c.j_2.e(obj, "$this$toJson");
        // Mask 2 leaves the parser's second argument at its default.
        return JsonParser.toJson$default(JsonParser.INSTANCE, obj, null, 2, null);
    }
}
