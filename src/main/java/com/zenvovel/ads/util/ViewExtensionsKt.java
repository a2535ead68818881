/*
 * Routes a view's touches through a GestureDetector so that a caller-supplied function runs on
 * confirmed single taps.
 */
package com.zenvovel.ads.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class ViewExtensionsKt {
    public static final void setOnSingleTapListener(final View view, final kotlin.jvm.functions.Function1<? super View, Boolean> listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$this$setOnSingleTapListener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        final GestureDetector gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // This fires only after the double-tap timeout passes with no second tap, so the
                // callback comes late and double taps never trigger it.
                return listener.invoke(view);
            }
        });
        // Every touch is consumed after being fed to the gesture detector
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View touchedView, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true skips the view's own onTouchEvent, so its click and long-click
                // handling stop, and this listener replaces any earlier one.
                return true;
            }
        });
    }
}
