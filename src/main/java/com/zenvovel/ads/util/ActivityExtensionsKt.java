/*
 * Two wrappers start an activity from an Intent, catch any Throwable the launch raises, log it
 * through ZenvovelLog and report success as a boolean, so callers never see the exception.
 */
package com.zenvovel.ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvovel.ads.ZenvovelLog;

public final class ActivityExtensionsKt {
    /**
     * Returns true as soon as startActivityForResult returns, with requestCode passed through
     * unchanged.
     */
    public static final boolean startActivityForResultSafely(Intent intent, Activity activity, int requestCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "$this$startActivityForResult");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Throwable throwable) {
            String message = throwable.getMessage();
            // getMessage can be null for exceptions thrown without a message, so a fixed text
            // keeps the log call supplied with a non-null message.
            if (message == null) {
                message = "Caught an exception";
            }
            ZenvovelLog.e(message, throwable);
            return false;
        }
    }

    public static final boolean startActivitySafely(Intent intent, Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "$this$startActivity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        try {
            // An intent that no activity can handle makes Android throw ActivityNotFoundException
            // here, which ends up as a false return.
            context.startActivity(intent);
            return true;
        } catch (Throwable throwable) {
            String message = throwable.getMessage();
            if (message == null) {
                message = "Caught an exception";
            }
            ZenvovelLog.e(message, throwable);
            return false;
        }
    }
}
