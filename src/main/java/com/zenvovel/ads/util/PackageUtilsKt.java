/*
 * Queries package information and granted permissions for the calling app's own package.
 */
package com.zenvovel.ads.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

public final class PackageUtilsKt {
    /**
     * flags go straight to PackageManager. Any failure, including NameNotFoundException, returns
     * null, so callers must null-check.
     */
    public static final PackageInfo getPackageInfo(Context context, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this$getPackageInfo");
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(context.getPackageName(), flags);
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Only PERMISSION_GRANTED gives true, and every other result gives false.
     */
    public static final boolean hasPermission(Context context, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this$hasPermission");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        // The check uses this process's own pid and uid.
        return context.checkPermission(name, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
