/*
 * Gives Gson an adapter for Bundle and its subclasses; Gson asks each factory's create in turn and
 * takes the first non-null adapter. Writing goes through Gson's adapter for each value's runtime
 * class, so a nested Bundle comes back through this factory. Reading builds a fresh Bundle key by
 * key.
 */
package com.zenvovel.ads.gson;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes a Bundle as a JSON object of its entries and reads a JSON object back into a Bundle:
 * strings, booleans, numbers (long when whole, else double) and nested objects as Bundles.
 */
public final class BundleTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so Gson tries the next
        // factory.
        if (!Bundle.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        return (TypeAdapter<T>) new TypeAdapter<Bundle>() {
            @Override
            @SuppressWarnings({"rawtypes", "deprecation"})
            public void write(JsonWriter out, Bundle bundle) throws IOException {
                // A null Bundle is written as JSON null, and read turns JSON null back into a null
                // Bundle.
                if (bundle == null) {
                    out.nullValue();
                    return;
                }
                out.beginObject();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    out.name(key);
                    // Null entries are written as JSON null. Other values use the adapter for
                    // their runtime class, not a declared type, so an int is written as a number
                    // and comes back from read as a long.
                    if (value == null) {
                        out.nullValue();
                    } else {
                        ((TypeAdapter) gson.getAdapter(value.getClass())).write(out, value);
                    }
                }
                out.endObject();
            }

            @Override
            public Bundle read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                Bundle bundle = new Bundle();
                in.beginObject();
                while (in.hasNext()) {
                    String key = in.nextName();
                    switch (in.peek()) {
                        case STRING:
                            bundle.putString(key, in.nextString());
                            break;
                        case BOOLEAN:
                            bundle.putBoolean(key, in.nextBoolean());
                            break;
                        case NUMBER:
                            double number = in.nextDouble();
                            // Whole numbers below 9.0E15 become longs, since that lies inside the
                            // 2^53 range where every whole double is exact. So 3 and 3.0 read as
                            // long 3, while 2.5 and 1.0E16 stay double.
                            if (number == Math.rint(number) && Math.abs(number) < 9.0E15d) {
                                bundle.putLong(key, (long) number);
                            } else {
                                bundle.putDouble(key, number);
                            }
                            break;
                        case BEGIN_OBJECT:
                            bundle.putBundle(key, read(in));
                            break;
                        case NULL:
                            in.nextNull();
                            // A JSON null keeps its key, stored as a null String.
                            bundle.putString(key, null);
                            break;
                        default:
                            // Arrays and any other token are skipped, so they are lost on the way
                            // in.
                            in.skipValue();
                    }
                }
                in.endObject();
                return bundle;
            }
        };
    }
}
