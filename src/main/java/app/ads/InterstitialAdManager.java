package app.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.privonor.peliculasyseriesgratishd.Activities.ContinueActivity;
import com.privonor.peliculasyseriesgratishd.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads a Facebook interstitial per request and opens the target screen once it is closed or fails
 * to load. Only one ad at a time is tracked in interstitialAd.
 */
public class InterstitialAdManager {
    public final String TAG = InterstitialAdManager.class.getSimpleName();
    public Context context;
    public InterstitialAd interstitialAd;
    public InterstitialAd preloadedAd;

    public InterstitialAdManager(Context context) {
        this.context = context;
        // The SDK is set up before any ad object is created.
        AudienceNetworkAds.initialize(this.context);
        this.preloadedAd = new InterstitialAd(this.context, this.context.getString(R.string.facebook_interstitial_ad));
        this.preloadedAd.loadAd();
    }

    public static void openContinueActivity(Context context) {
        Intent continueIntent = new Intent(context, ContinueActivity.class);
        context.startActivity(continueIntent);
    }

    public void showInterstitialThenOpen(Context context, Class<?> targetActivityClass, String postId) {
        // The continue screen opens first. The target opens only from the dismiss or error
        // callbacks, so an ad that loads but is never closed never opens it.
        openContinueActivity(context);
        final Intent intent = new Intent(context, targetActivityClass);
        intent.putExtra("postId", postId);
        // This replaces any earlier ad; each listener shows the ad that it loaded.
        this.interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_ad));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

                // Show the ad
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                context.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                context.startActivity(intent);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }
        };
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Unlike showInterstitialThenOpen, the extras are added only in the callbacks, just before the
     * target starts.
     */
    public void showInterstitialWithExtras(Context context, Class<?> targetActivityClass, String postId, String postType, String actionType, String postTitle, final int position) {
        openContinueActivity(context);
        final Intent intent = new Intent(context, targetActivityClass);
        this.interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_ad));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // These keys must match what the target activity reads.
                intent.putExtra("postId", postId);
                intent.putExtra("postType", postType);
                intent.putExtra("actionType", actionType);
                intent.putExtra("postTitle", postTitle);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Same extras as on dismissal, so a failed load still passes the full input.
                intent.putExtra("postId", postId);
                intent.putExtra("postType", postType);
                intent.putExtra("actionType", actionType);
                intent.putExtra("postTitle", postTitle);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }
        };
        interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }
}
