package com.zenvovel.ads.util;

import android.os.Build;

public final class WorkConstraintsKt {
    public static final f.i0.c.a setOnlyIfConnected(f.i0.c.a builder) {
        k.q.c.j_2.e(builder, "$this$setOnlyIfConnected");
        f.i0.o_2 networkType = f.i0.o_2.CONNECTED;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API level 22 and below the requirement drops to NOT_REQUIRED instead of CONNECTED.
        if (sdkInt <= 22) {
            networkType = f.i0.o_2.NOT_REQUIRED;
        }
        // The required network type is written straight into the builder
        builder.a = networkType;
        k.q.c.j_2.d(builder, "setRequiredNetworkType(type)");
        return builder;
    }
}
