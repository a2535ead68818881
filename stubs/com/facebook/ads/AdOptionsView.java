// Stand-in for Facebook Audience Network, which is not used here: the ad-choices view, a plain view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        // The ad and layout are ignored; the real view shows the AdChoices icon.
        super(context);
    }
}
