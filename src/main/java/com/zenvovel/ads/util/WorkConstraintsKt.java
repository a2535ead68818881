/*
 * Adds a network requirement to a WorkManager Constraints.Builder and returns the same builder for
 * chaining.
 */
package com.zenvovel.ads.util;

import android.os.Build;

public final class WorkConstraintsKt {
    public static final androidx.work.Constraints.Builder setOnlyIfConnected(androidx.work.Constraints.Builder builder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$setOnlyIfConnected");
        androidx.work.NetworkType networkType = androidx.work.NetworkType.CONNECTED;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 22 and below, the requirement becomes NOT_REQUIRED, so work there runs with or
        // without a connection.
        if (sdkInt <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            networkType = androidx.work.NetworkType.NOT_REQUIRED;
        }
        // The required network type is written straight into the builder
        builder.setRequiredNetworkType(networkType);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(builder, "setRequiredNetworkType(type)");
        return builder;
    }
}
