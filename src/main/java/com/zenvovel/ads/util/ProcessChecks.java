/*
 * Compares importance with IMPORTANCE_FOREGROUND alone, so a visible process or a foreground
 * service counts as not in the foreground. The context is only checked for null.
 */
package com.zenvovel.ads.util;

import android.app.ActivityManager;
import android.content.Context;

public final class ProcessChecks {
    /**
     * A process counts as in the foreground only at IMPORTANCE_FOREGROUND.
     */
    public static final boolean isInForeground(ActivityManager.RunningAppProcessInfo info, Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "$this$isInForeground");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
