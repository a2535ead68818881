package com.zenvovel.ads.util3;

import com.google.gson.DefaultDateTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.internal.bind.TypeAdapters$32;
import com.zenvovel.ads.gson.BundleTypeAdapterFactory;

import g.g.f.s;
import g.g.f.t;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the shared Gson with bundle support and one date pattern for all date types.
 */
public final class GsonFactory extends k.q.c.k_2 implements k.q.b.a<Gson> {

    public static final GsonFactory INSTANCE = new GsonFactory();

    public GsonFactory() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        Excluder excluder = Excluder.f;
        s longSerializationPolicy = s.DEFAULT;
        g.g.f.c strategy = g.g.f.c.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<t> factories = new ArrayList<>();
        List list = new ArrayList<>();
        factories.add(new BundleTypeAdapterFactory());
        // The extra 3 slots are for the three date adapters added below.
        ArrayList factories2 = new ArrayList<>(factories.size() + list.size() + 3);
        factories2.addAll(factories);
        // User factories are placed in reverse registration order. With only the bundle factory
        // this has no effect, but it matters if more are added.
        Collections.reverse(factories2);
        ArrayList arrayList = new ArrayList(list);
        Collections.reverse(arrayList);
        factories2.addAll(arrayList);
        // The same pattern is used for java.util.Date, Timestamp and java.sql.Date, so all three
        // serialize alike.
        DefaultDateTypeAdapter defaultDateTypeAdapter = new DefaultDateTypeAdapter(Date.class, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        DefaultDateTypeAdapter defaultDateTypeAdapter2 = new DefaultDateTypeAdapter(Timestamp.class, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        DefaultDateTypeAdapter defaultDateTypeAdapter3 = new DefaultDateTypeAdapter(java.sql.Date.class, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        TypeAdapter<Class> typeAdapter = TypeAdapters.a_4;
        factories2.add(new TypeAdapters$32(Date.class, defaultDateTypeAdapter));
        factories2.add(new TypeAdapters$32(Timestamp.class, defaultDateTypeAdapter2));
        factories2.add(new TypeAdapters$32(java.sql.Date.class, defaultDateTypeAdapter3));
        // The date pattern is repeated here and must stay identical to the adapters above.
        return new Gson(excluder, strategy, instanceCreators, false, false, false, true, false, false, false, longSerializationPolicy, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", 2, 2, factories, list, factories2);
    }
}
