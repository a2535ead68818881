/*
 * Two process-wide coroutine scopes, one on Dispatchers.IO and one on the main thread, are built
 * lazily by singleton factories and handed out through static getters. Each Lazy runs its factory
 * on the first getValue call and returns that same scope afterwards, so every caller shares one
 * scope, and cancelling it stops work launched by all callers.
 */
package com.zenvovel.ads.util;

import kotlinx.coroutines.Dispatchers;

public final class CoroutineScopesKt {
    /**
     * kotlin.lazy with no mode argument is synchronized, so concurrent first calls still create
     * only one scope.
     */
    private static final kotlin.Lazy backgroundScope$delegate = kotlin.LazyKt.lazy(CoroutineScopesKt.BackgroundScopeFactory.INSTANCE);
    private static final kotlin.Lazy mainScope$delegate = kotlin.LazyKt.lazy(CoroutineScopesKt.MainScopeFactory.INSTANCE);

    public static final class BackgroundScopeFactory extends kotlin.jvm.internal.Lambda<kotlinx.coroutines.CoroutineScope> implements kotlin.jvm.functions.Function0<kotlinx.coroutines.CoroutineScope> {
        public static final BackgroundScopeFactory INSTANCE = new BackgroundScopeFactory();

        public BackgroundScopeFactory() {
            super(0);
        }

        @Override
        public final kotlinx.coroutines.CoroutineScope invoke() {
            // CoroutineScope adds a plain Job to the IO dispatcher, so one failing child cancels
            // the whole shared scope.
            return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        }
    }

    public static final class MainScopeFactory extends kotlin.jvm.internal.Lambda<kotlinx.coroutines.CoroutineScope> implements kotlin.jvm.functions.Function0<kotlinx.coroutines.CoroutineScope> {
        public static final MainScopeFactory INSTANCE = new MainScopeFactory();

        public MainScopeFactory() {
            super(0);
        }

        @Override
        public final kotlinx.coroutines.CoroutineScope invoke() {
            // MainScope pairs a SupervisorJob with Dispatchers.Main, so a failing child does not
            // cancel its siblings.
            return kotlinx.coroutines.CoroutineScopeKt.MainScope();
        }
    }

    public static final kotlinx.coroutines.CoroutineScope getBackgroundScope() {
        return (kotlinx.coroutines.CoroutineScope) backgroundScope$delegate.getValue();
    }

    public static final kotlinx.coroutines.CoroutineScope getMainScope() {
        return (kotlinx.coroutines.CoroutineScope) mainScope$delegate.getValue();
    }
}
