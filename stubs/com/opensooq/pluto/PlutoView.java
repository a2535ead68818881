// Replacement for the Pluto slider library, which no registry here serves: a plain view the home
// layout holds; nothing calls it.
package com.opensooq.pluto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlutoView extends FrameLayout {
    public PlutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
