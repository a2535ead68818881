// Replacement for the Pluto slider's page indicator, which no registry here serves: a plain view
// the home layout holds; nothing calls it.
package com.opensooq.pluto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PlutoIndicator extends LinearLayout {
    public PlutoIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
