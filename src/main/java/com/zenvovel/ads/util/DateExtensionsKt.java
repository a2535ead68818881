/*
 * Returns a new Date shifted by a count of time units, leaving the input Date unchanged.
 */
package com.zenvovel.ads.util;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class DateExtensionsKt {
    public static final Date addTime(Date date, Number number, TimeUnit timeUnit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "$this$add");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(number, "value");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "unit");
        // longValue truncates fractions, so 1.5 with HOURS adds 3,600,000 ms.
        return new Date(date.getTime() + timeUnit.toMillis(number.longValue()));
    }
}
