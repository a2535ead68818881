package com.zenvovel.ads.util3;

import com.google.gson.Gson;

import g.g.f.r;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.Objects;

public final class JsonParser {

    public static final JsonParser instance = new JsonParser();

    private JsonParser() {
    }

    /**
     * Bit 2 of the mask means the type was omitted, so the runtime class is used.
     */
    public static String toJson$default(JsonParser jsonParser, Object obj, Type type, int i, Object obj2) {
        if ((i & 2) != 0) {
            type = null;
        }
        return jsonParser.toJson(obj, type);
    }

    public final String toJson(Object obj, Type type) {
        k.q.c.j_2.e(obj, "obj");
        Gson gson = GsonProvider.getGson();
        if (type == null) {
            // The raw runtime class carries no generic type arguments. Pass a type explicitly for
            // generic objects.
            type = obj.getClass();
        }
        String json = gson.f(obj, type);
        k.q.c.j_2.d(json, "GSON.toJson(obj, type ?: obj.javaClass)");
        return json;
    }

    public final <T> T fromJson(String json, Type type) {
        k.q.c.j_2.e(json, "json");
        k.q.c.j_2.e(type, "type");
        Gson gson = GsonProvider.getGson();
        Objects.requireNonNull(gson);
        T t = null;
        g.g.f.x.a jsonReader = new g.g.f.x.a(new StringReader(json));
        boolean lenient = gson.j;
        jsonReader.b_3 = lenient;
        boolean isEmpty = true;
        // Parsing always runs lenient, whatever the shared instance's setting. The saved value is
        // restored in finally.
        jsonReader.b_3 = true;
        try {
            jsonReader.N0();
            // This flips only after the first peek succeeds. EOF before any token therefore means
            // empty input and returns null, while a later EOF is rethrown.
            isEmpty = false;
            t = (T) gson.b(g.g.f.w.a.get(type)).read(jsonReader);
        } catch (EOFException e3) {
            // An empty document yields null
            if (!isEmpty) {
                throw new r(e3);
            }
        } catch (IllegalStateException e4) {
            throw new r(e4);
        } catch (IOException e5) {
            throw new r(e5);
        } catch (AssertionError e6) {
            throw new AssertionError("AssertionError (GSON 2.8.6): " + e6.getMessage(), e6);
        } finally {
            jsonReader.b_3 = lenient;
        }
        // The trailing-content check runs only when a value was produced. A null result skips it.
        if (t != null) {
            try {
                if (jsonReader.N0() != g.g.f.x.b.END_DOCUMENT) {
                    throw new g.g.f.j_2("JSON document was not fully consumed.");
                }
            } catch (g.g.f.x.d e) {
                throw new r(e);
            } catch (IOException e2) {
                throw new g.g.f.j_2(e2);
            }
        }
        return t;
    }
}
