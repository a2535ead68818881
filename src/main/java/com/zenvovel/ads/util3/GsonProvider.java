/*
 * Holds one Gson, built by GsonFactory on the first getGson call and returned on every later call.
 */
package com.zenvovel.ads.util3;

import com.google.gson.Gson;

public final class GsonProvider {

    private static final kotlin.Lazy lazyGson = kotlin.LazyKt.lazy(GsonFactory.INSTANCE);

    public static final Gson getGson() {
        return (Gson) lazyGson.getValue();
    }
}
