/*
 * Supplies the lazy initializer behind PushHandler's scope. The Lazy wrapper calls invoke once and
 * caches the result, so each handler keeps a single scope on the IO dispatcher.
 */
package com.zenvovel.ads.push.base;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class ScopeFactory extends Lambda<CoroutineScope> implements kotlin.jvm.functions.Function0<CoroutineScope> {

    public static final ScopeFactory INSTANCE = new ScopeFactory();

    public ScopeFactory() {
        // Zero is the lambda arity, matching the no-argument invoke of Function0.
        super(0);
    }

    /**
     * Builds the CoroutineScope that PushHandler.getScope returns, passing Dispatchers.getIO().
     */
    @Override
    public final CoroutineScope invoke() {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }
}
