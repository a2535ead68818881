/*
 * Reads an app's version code as a long, using getLongVersionCode from API 28 and the widened int
 * versionCode before that.
 */
package com.zenvovel.ads.util;

import android.content.pm.PackageInfo;
import android.os.Build;

public final class PackageInfoKt {
    public static final long compatVersionCode(PackageInfo packageInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageInfo, "$this$compatVersionCode");
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : (long) packageInfo.versionCode;
    }
}
