/*
 * Listener that draws a native ad into a NativeAdLayout. It acts only when the loaded ad is the
 * same object stored in NativeAdHolder, so callbacks from any other ad are ignored. It inflates
 * the ad layout and swaps it into the container. It then fills the text views from the ad's
 * metadata and registers the view, media, icon, title and button for interaction. A load error
 * hides the container instead.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privonor.peliculasyseriesgratishd.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLoader implements NativeAdListener {
    public final NativeAdLayout adLayout;
    public final Context context;

    /**
     * adLayout is both the place where the ad is drawn and the view hidden on error.
     */
    public NativeAdLoader(NativeAdLayout adLayout, Context context) {
        this.adLayout = adLayout;
        this.context = context;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Hiding the layout keeps an empty ad slot off the screen.
        adLayout.setVisibility(View.GONE);
        // Native ad failed to load
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only handle the ad currently held by NativeAdHolder
        if (NativeAdHolder.nativeAd == null || NativeAdHolder.nativeAd != ad) {
            // Returning here leaves the layout's visibility and content unchanged.
            return;
        }
        adLayout.setVisibility(View.VISIBLE);
        NativeAd nativeAd = NativeAdHolder.nativeAd;
        // unregisterView clears any earlier binding of this ad before it is bound to the newly
        // inflated view.
        nativeAd.unregisterView();

        // Create native UI using the ad metadata.
        NativeAdHolder.adContainer = adLayout;
        // Inflated with attachToRoot false and then added explicitly, so the container supplies
        // layout params without attaching the view twice. An earlier ad's view is removed first.
        NativeAdHolder.adView = (LinearLayout) LayoutInflater.from(context).
                inflate(R.layout.facebook_native_ad_layout, NativeAdHolder.adContainer, false);
        // Removing all views first keeps a reload from stacking a second ad view inside the
        // container.
        NativeAdHolder.adContainer.removeAllViews();
        NativeAdHolder.adContainer.addView(NativeAdHolder.adView);
        // This search runs on adLayout after the new view has been added, so it can find the id
        // inside the inflated layout. If the id is absent, the options view is built but never
        // added.
        LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, NativeAdHolder.adContainer);


        if (adChoicesContainer != null) {
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        // Each of these ids must exist in the inflated layout, because the results are used below
        // without null checks.
        MediaView nativeAdIcon = NativeAdHolder.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = NativeAdHolder.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = NativeAdHolder.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = NativeAdHolder.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = NativeAdHolder.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = NativeAdHolder.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = NativeAdHolder.adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // With no call to action, the button becomes INVISIBLE rather than GONE, so it keeps its
        // space and the layout does not shift.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button count as click targets. The media and icon views are
        // passed to the registration call as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registration comes last, after the views are in the container and filled with text.
        nativeAd.registerViewForInteraction(
                NativeAdHolder.adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
    }
}
