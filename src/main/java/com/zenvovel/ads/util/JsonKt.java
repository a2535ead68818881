/*
 * Serializes a non-null object to a JSON string via the shared JsonParser instance, defaulting its
 * second argument.
 */
package com.zenvovel.ads.util;

import com.zenvovel.ads.util3.JsonParser;

public final class JsonKt {
    public static final String toJson(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "$this$toJson");
        return JsonParser.toJson$default(JsonParser.instance, obj, null, 2, null);
    }
}
