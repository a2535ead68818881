// Stand-in for Firebase Cloud Messaging, which is not used here: it keeps the auto-init flag and
// receives nothing.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private boolean autoInitEnabled;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        // Only stored in this stub, while Firebase also creates a token once auto-init is enabled.
        autoInitEnabled = enabled;
    }
}
