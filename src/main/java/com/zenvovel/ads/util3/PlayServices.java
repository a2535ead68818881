package com.zenvovel.ads.util3;

import android.content.Context;

public final class PlayServices {

    public static final PlayServices instance = new PlayServices();

    private PlayServices() {
    }

    private final g.g.b.e.e.e_2 getApiAvailability() {
        g.g.b.e.e.e_2 availability = g.g.b.e.e.e_2.d;
        k.q.c.j_2.d(availability, "GoogleApiAvailability.getInstance()");
        return availability;
    }

    public final boolean isPlayServicesAvailable(Context context) {
        k.q.c.j_2.e(context, "context");
        // Only status 0 counts as available. Every other result code, whatever its cause, returns
        // false.
        return getApiAvailability().d(context, g.g.b.e.e.f_2.a_4) == 0;
    }
}
