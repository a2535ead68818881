/*
 * Converts objects to and from JSON text through the shared Gson from GsonProvider.
 */
package com.zenvovel.ads.util3;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonParser {

    public static final JsonParser instance = new JsonParser();

    private JsonParser() {
    }

    /**
     * Default-argument bridge: mask bit 2 drops the type, so toJson falls back to the object's
     * runtime class.
     */
    public static String toJson$default(JsonParser jsonParser, Object obj, Type type, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            type = null;
        }
        return jsonParser.toJson(obj, type);
    }

    public final String toJson(Object obj, Type type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "obj");
        Gson gson = GsonProvider.getGson();
        // The runtime class carries no declared supertype or generic arguments, so callers that
        // need those must pass type explicitly.
        if (type == null) {
            type = obj.getClass();
        }
        String json = gson.toJson(obj, type);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "GSON.toJson(obj, type ?: obj.javaClass)");
        return json;
    }

    public final <T> T fromJson(String json, Type type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        Gson gson = GsonProvider.getGson();
        // The result is cast to T unchecked, so a wrong type fails only where the caller uses it;
        // malformed json makes Gson throw.
        return gson.fromJson(json, type);
    }
}
