package com.zenvovel.ads.util;

import l.a.l0;

public final class CoroutineScopesKt {
    /**
     * Each scope is read through its delegate's getValue, and the matching factory INSTANCE builds
     * it.
     */
    private static final k.d backgroundScope$delegate = h.d.z.a.R(CoroutineScopesKt.BackgroundScopeFactory.INSTANCE);
    private static final k.d mainScope$delegate = h.d.z.a.R(CoroutineScopesKt.MainScopeFactory.INSTANCE);

    /**
     * The factory passed to the background scope delegate.
     */
    public static final class BackgroundScopeFactory extends k.q.c.k_2 implements k.q.b.a<l.a.b0> {
        public static final BackgroundScopeFactory INSTANCE = new BackgroundScopeFactory();

        public BackgroundScopeFactory() {
            super(0);
        }

        @Override
        public final l.a.b0 invoke() {
            return h.d.z.a.a(l0.c);
        }
    }

    /**
     * The factory passed to the main scope delegate.
     */
    public static final class MainScopeFactory extends k.q.c.k_2 implements k.q.b.a<l.a.b0> {
        public static final MainScopeFactory INSTANCE = new MainScopeFactory();

        public MainScopeFactory() {
            super(0);
        }

        @Override
        public final l.a.b0 invoke() {
            return h.d.z.a.b();
        }
    }

    public static final l.a.b0 getBackgroundScope() {
        return (l.a.b0) backgroundScope$delegate.getValue();
    }

    public static final l.a.b0 getMainScope() {
        return (l.a.b0) mainScope$delegate.getValue();
    }
}
