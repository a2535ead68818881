package com.zenvovel.ads.util;

import com.zenvovel.ads.sink.NoOpSink;

import okhttp3.ResponseBody;

public final class ResponseBodyKt {
    public static final long consume(ResponseBody body) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "$this$consume");
        // Content goes to a NoOpSink, and the byte count from readAll is returned as is.
        return body.source().readAll(new NoOpSink());
    }
}
