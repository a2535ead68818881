package com.zenvovel.ads.util3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Base for receivers that react only to broadcasts tagged with their own identifier. Subclasses
 * supply the filter and the handler.
 */
public abstract class LocalActionReceiver extends BroadcastReceiver {

    public static final Companion companion = new Companion(null);

    private final long identifier;

    public abstract IntentFilter getIntentFilter();

    public abstract void onActionReceived(Context context, String action, Bundle bundle);

    public final void register(Context context) {
        k.q.c.j_2.e(context, "context");
        // Any context works here: register and unregister both go through the application context,
        // so they reach the same manager.
        companion.getLocalManager(context).b(this, getIntentFilter());
    }

    public final void unregister(Context context) {
        k.q.c.j_2.e(context, "context");
        companion.getLocalManager(context).d(this);
    }

    public LocalActionReceiver(long identifier) {
        this.identifier = identifier;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        k.q.c.j_2.e(context, "context");
        k.q.c.j_2.e(intent, "intent");
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // A missing extra reads as -1, so a receiver built with identifier -1 also accepts
        // untagged broadcasts.
        long id = intent.getLongExtra("identifier", -1L);
        // Only actions sent for this receiver's identifier are handled
        if (action != null && id == this.identifier) {
            onActionReceived(context, action, extras);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(k.q.c.f_2 marker) {
            this();
        }

        private final f.s.a.a getLocalManager(Context context) {
            f.s.a.a local = f.s.a.a.a(context.getApplicationContext());
            k.q.c.j_2.d(local, "LocalBroadcastManager.ge…ntext.applicationContext)");
            return local;
        }

        public final void send(Context context, long identifier, String action, Bundle bundle) {
            k.q.c.j_2.e(context, "context");
            k.q.c.j_2.e(action, "action");
            Intent intent = new Intent(action);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // This is set after the bundle extras, so it overrides any "identifier" key the bundle
            // carries.
            intent.putExtra("identifier", identifier);
            getLocalManager(context).c(intent);
        }
    }
}
