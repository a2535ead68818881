// Stand-in for the zenvovel ad SDK's consent store: keeps the consent in the app's preferences.
package com.zenvovel.ads.consent;

import android.content.Context;

public final class ConsentManager {
    private ConsentManager() {
    }

    public static void set(Context context, boolean consent) {
        context.getSharedPreferences("zenvovel_consent", Context.MODE_PRIVATE).edit().putBoolean("consent", consent).apply();
    }
}
