package com.zenvovel.ads.util;

import android.content.Context;
import android.content.res.Resources;

public final class DimensionsKt {
    private static final float getDensity(Context context) {
        Resources resources = context.getResources();
        k.q.c.j_2.d(resources, "resources");
        return resources.getDisplayMetrics().density;
    }

    public static final float dipsToFloatPixels(Context context, Number number) {
        k.q.c.j_2.e(context, "$this$dipsToFloatPixels");
        k.q.c.j_2.e(number, "dips");
        return number.floatValue() * getDensity(context);
    }

    public static final int dipsToIntPixels(Context context, Number number) {
        k.q.c.j_2.e(context, "$this$dipsToIntPixels");
        k.q.c.j_2.e(number, "dips");
        // Adding 0.5 before the int cast rounds positive values to the nearest. For example, 10
        // dips at density 2.625 is 26.25, giving 26.
        return (int) (dipsToFloatPixels(context, number) + 0.5f);
    }

    public static final float pixelsToFloatDips(Context context, Number number) {
        k.q.c.j_2.e(context, "$this$pixelsToFloatDips");
        k.q.c.j_2.e(number, "pixels");
        return number.floatValue() / getDensity(context);
    }

    public static final int pixelsToIntDips(Context context, Number number) {
        k.q.c.j_2.e(context, "$this$pixelsToIntDips");
        k.q.c.j_2.e(number, "pixels");
        // Same rounding in reverse: 27 pixels at density 2.625 is 10.29, giving 10.
        return (int) (pixelsToFloatDips(context, number) + 0.5f);
    }
}
