package com.zenvovel.ads.util;

import com.zenvovel.ads.sink.NoOpSink;

import m.l0;

public final class ResponseBodyKt {
    public static final long consume(l0 body) {
        k.q.c.j_2.e(body, "$this$consume");
        // Content goes to a NoOpSink, and the long from g0 is returned as is.
        return body.r().g0(new NoOpSink());
    }
}
