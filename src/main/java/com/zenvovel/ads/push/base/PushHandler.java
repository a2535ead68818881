package com.zenvovel.ads.push.base;

import android.content.Context;
import android.content.ContextWrapper;

import com.zenvovel.ads.AdResponse;

import k.d;

import l.a.b0;

/**
 * Base for push handlers. As a ContextWrapper, every Context call made on it goes to the context
 * passed to the constructor.
 */
public abstract class PushHandler extends ContextWrapper {

    // Properties

    private final d scope = h.d.z.a.R(ScopeFactory.INSTANCE);

    /**
     * The cast relies on ScopeFactory.invoke, the factory given to scope, returning a b0.
     */
    public final b0 getScope() {
        return (b0) scope.getValue();
    }

    // Initialization

    public PushHandler(Context context) {
        super(context);
    }

    // Functions

    /*
    Handle

    Handles a received response.
    */
    public abstract void handleResponse(AdResponse adResponse);

    /*
    Should handle

    Returns whether this handler accepts the given response. Accepts every response by default.
    */
    @SuppressWarnings("WeakerAccess")
    public boolean shouldHandle(AdResponse adResponse) {
        return true;
    }

    /*
    On start

    Start hook. Does nothing by default.
    */
    @SuppressWarnings("WeakerAccess")
    public void onStart() {
    }

}
