/*
 * Creates a notification channel on Android 8.0 (API 26) and above, where channels exist, and does
 * nothing on older versions. The $default variant supplies IMPORTANCE_DEFAULT when importance is
 * omitted.
 */
package com.zenvovel.ads.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

public final class NotificationExtensionsKt {
    public static final void createNotificationChannel(NotificationManager notificationManager, String id, String name, int importance) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationManager, "$this$createNotificationChannel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(id, name, importance));
        }
    }

    /**
     * Kotlin calls that leave out importance arrive here; id and name pass through as given.
     */
    public static /* synthetic */ void createNotificationChannel$default(NotificationManager notificationManager, String id, String name, int importance, int defaultsMask, Object marker) {
        // Bit 4 marks importance as omitted.
        if ((defaultsMask & 4) != 0) {
            importance = NotificationManager.IMPORTANCE_DEFAULT;
        }
        createNotificationChannel(notificationManager, id, name, importance);
    }
}
