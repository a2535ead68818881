/*
 * Reports whether Google Play services on the device can be used by this app. It asks
 * GoogleApiAvailability to check against the minimum version code the client library requires.
 */
package com.zenvovel.ads.util3;

import android.content.Context;

public final class PlayServices {

    public static final PlayServices instance = new PlayServices();

    private PlayServices() {
    }

    private final com.google.android.gms.common.GoogleApiAvailability getApiAvailability() {
        com.google.android.gms.common.GoogleApiAvailability availability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(availability, "GoogleApiAvailability.getInstance()");
        return availability;
    }

    /**
     * Only a boolean comes back, so callers that need the reason, for example to prompt an update,
     * must query GoogleApiAvailability themselves.
     */
    public final boolean isPlayServicesAvailable(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Only SUCCESS counts as available. Every other result code, whatever its cause, returns
        // false.
        return getApiAvailability().isGooglePlayServicesAvailable(context, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == com.google.android.gms.common.ConnectionResult.SUCCESS;
    }
}
