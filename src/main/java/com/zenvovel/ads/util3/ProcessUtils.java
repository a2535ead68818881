/*
 * Finds the running-process record for this process and uses it to decide whether the app counts
 * as foreground. getCurrentProcessInfo scans ActivityManager's running processes for the entry
 * whose pid matches this one. isInForeground passes that entry to ProcessChecks and treats a
 * missing entry as foreground.
 */
package com.zenvovel.ads.util3;

import android.app.ActivityManager;
import android.content.Context;

import com.zenvovel.ads.util.ProcessChecks;

import java.util.List;

public final class ProcessUtils {

    public static final ProcessUtils instance = new ProcessUtils();

    private ProcessUtils() {
    }

    public final ActivityManager.RunningAppProcessInfo getCurrentProcessInfo(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        // A service that is absent or not an ActivityManager becomes null, which leads to a null
        // result instead of a cast failure.
        if (!(systemService instanceof ActivityManager)) {
            systemService = null;
        }
        ActivityManager activityManager = (ActivityManager) systemService;
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            // getRunningAppProcesses may return null, and that case also yields null.
            if (runningAppProcesses != null) {
                for (Object obj : runningAppProcesses) {
                    if (((ActivityManager.RunningAppProcessInfo) obj).pid == android.os.Process.myPid()) {
                        return (ActivityManager.RunningAppProcessInfo) obj;
                    }
                }
                return null;
            }
        }
        return null;
    }

    public final boolean isInForeground(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        ActivityManager.RunningAppProcessInfo info = getCurrentProcessInfo(context);
        // A missing record counts as foreground, so false comes only from ProcessChecks judging a
        // real entry.
        return info == null || ProcessChecks.isInForeground(info, context);
    }
}
