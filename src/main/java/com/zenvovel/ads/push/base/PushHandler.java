package com.zenvovel.ads.push.base;

import android.content.Context;
import android.content.ContextWrapper;

import com.zenvovel.ads.AdResponse;

import kotlin.Lazy;

import kotlinx.coroutines.CoroutineScope;

/**
 * Base for push handlers. As a ContextWrapper, every Context call made on it goes to the context
 * passed to the constructor.
 */
public abstract class PushHandler extends ContextWrapper {

    // Properties

    private final Lazy scope = kotlin.LazyKt.lazy(ScopeFactory.INSTANCE);

    /**
     * The cast relies on ScopeFactory.invoke, the factory given to scope, returning a CoroutineScope.
     */
    public final CoroutineScope getScope() {
        return (CoroutineScope) scope.getValue();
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
