/*
 * Base for in-process broadcast receivers that respond only to intents addressed to their own
 * numeric identifier. Companion.send puts the identifier on the intent as an extra and broadcasts
 * it through the application's LocalBroadcastManager. Subclasses supply the filter and get the
 * action and extras through onActionReceived. A receiver sees sends only between register and
 * unregister. Both calls accept any Context, because every path resolves the same application-wide
 * manager.
 */
package com.zenvovel.ads.util3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public abstract class LocalActionReceiver extends BroadcastReceiver {

    public static final Companion companion = new Companion(null);

    /**
     * Compared with the identifier extra; two registered receivers with the same value and
     * matching filters both react to one send.
     */
    private final long identifier;

    public abstract IntentFilter getIntentFilter();

    public abstract void onActionReceived(Context context, String action, Bundle bundle);

    /**
     * Registers with the subclass's current filter; calling it twice without unregistering goes
     * straight to LocalBroadcastManager with the same receiver.
     */
    public final void register(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        companion.getLocalManager(context).registerReceiver(this, getIntentFilter());
    }

    public final void unregister(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        companion.getLocalManager(context).unregisterReceiver(this);
    }

    public LocalActionReceiver(long identifier) {
        this.identifier = identifier;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // Intents without the extra read as -1, so a receiver built with -1 also handles
        // broadcasts that did not come through send.
        long id = intent.getLongExtra("identifier", -1L);
        // Only actions sent for this receiver's identifier are handled
        if (action != null && id == this.identifier) {
            onActionReceived(context, action, extras);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Going through the application context makes register, unregister and send share one
         * manager whichever Context is passed.
         */
        private final androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalManager(Context context) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager local = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context.getApplicationContext());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(local, "LocalBroadcastManager.ge…ntext.applicationContext)");
            return local;
        }

        /**
         * The intent has only an action and extras and no component, so every registered receiver
         * whose filter matches the action is offered it, and the identifier check then narrows it
         * down.
         */
        public final void send(Context context, long identifier, String action, Bundle bundle) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
            Intent intent = new Intent(action);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Written after the bundle's extras, so an identifier key inside bundle is overwritten
            // by the identifier argument.
            intent.putExtra("identifier", identifier);
            getLocalManager(context).sendBroadcast(intent);
        }
    }
}
