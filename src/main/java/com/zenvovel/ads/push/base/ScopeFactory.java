package com.zenvovel.ads.push.base;

import k.q.c.k_2;

import l.a.b0;
import l.a.l0;

public final class ScopeFactory extends k_2 implements k.q.b.a<b0> {

    public static final ScopeFactory INSTANCE = new ScopeFactory();

    public ScopeFactory() {
        super(0);
    }

    /**
     * Builds the b0 that PushHandler.getScope returns, passing l0.c.
     */
    @Override
    public final b0 invoke() {
        return h.d.z.a.a(l0.c);
    }
}
