/*
 * Converts between density-independent pixels and physical pixels using the display density from a
 * Context's resources. The float forms multiply or divide by the density, and the int forms add
 * 0.5 to the float result and truncate.
 */
package com.zenvovel.ads.util;

import android.content.Context;
import android.content.res.Resources;

public final class DimensionsKt {
    /**
     * density is the dip-to-pixel scale factor, for example 2.0 where one dip spans two pixels.
     */
    private static final float getDensity(Context context) {
        Resources resources = context.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "resources");
        return resources.getDisplayMetrics().density;
    }

    public static final float dipsToFloatPixels(Context context, Number number) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this$dipsToFloatPixels");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(number, "dips");
        return number.floatValue() * getDensity(context);
    }

    public static final int dipsToIntPixels(Context context, Number number) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this$dipsToIntPixels");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(number, "dips");
        // With density 1.5 and 7 dips: 10.5 + 0.5 = 11.0, giving 11. Negative values truncate
        // toward zero, so -10.5 gives -10.
        return (int) (dipsToFloatPixels(context, number) + 0.5f);
    }

    public static final float pixelsToFloatDips(Context context, Number number) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this$pixelsToFloatDips");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(number, "pixels");
        return number.floatValue() / getDensity(context);
    }

    public static final int pixelsToIntDips(Context context, Number number) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this$pixelsToIntDips");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(number, "pixels");
        return (int) (pixelsToFloatDips(context, number) + 0.5f);
    }
}
