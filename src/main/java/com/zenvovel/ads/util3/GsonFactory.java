/*
 * Builds the Gson that GsonProvider creates lazily, with Bundle support and one fixed date
 * pattern.
 */
package com.zenvovel.ads.util3;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvovel.ads.gson.BundleTypeAdapterFactory;

public final class GsonFactory extends kotlin.jvm.internal.Lambda<Gson> implements kotlin.jvm.functions.Function0<Gson> {

    public static final GsonFactory INSTANCE = new GsonFactory();

    public GsonFactory() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        // Dates are written and parsed with milliseconds and a numeric zone offset such as +0000.
        return new GsonBuilder().registerTypeAdapterFactory(new BundleTypeAdapterFactory()).setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
    }
}
