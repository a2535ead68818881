/*
 * Startup screen. onCreate requests the "config" endpoint with Volley and leaves the outcome to
 * SplashConfigListener and SplashErrorListener. showSplashDialog shows a full-screen image dialog
 * with a link. checkPermissionAndNavigate asks for storage write permission if needed and, once it
 * is granted, moves on to BottomNavActivity, directly or through an interstitial chosen by
 * AdUtils.adProvider. onRequestPermissionsResult runs that check again after the user answers.
 */
package com.privonor.peliculasyseriesgratishd.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.privonor.peliculasyseriesgratishd.R;
import com.facebook.ads.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ads.ActivityAdListener;
import app.ads.AdUtils;
import app.ads.InterstitialAdManager;
import app.ads.RedirectAndFinishAdListener;
import core.ads.InterstitialHolder;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.listeners.DialogDismissClickListener;
import app.listeners.SplashConfigListener;
import app.listeners.SplashDismissListener;
import app.listeners.SplashErrorListener;
import app.listeners.SplashImageClickListener;
import app.shared.core.AppHelper;

public class SplashScreen extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        RequestQueue queue = AppHelper.getRequestQueue(this);
        String url = AdUtils.buildApiUrl("config");

        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                new SplashConfigListener(this),
                new SplashErrorListener(this)
        );

        queue.add(request);
    }

    /**
     * The close button is wired only when chkPermission is true; otherwise it is hidden. A tap on
     * the image goes to SplashImageClickListener with link, and dismissal goes to
     * SplashDismissListener with the same flag.
     */
    public static void showSplashDialog(final SplashScreen activity, String link, String imgSrc, final Boolean chkPermission) {
        final Dialog mySplashDialog = new Dialog(activity, R.style.FullDialog);
        View splashLayout = activity.getLayoutInflater().inflate(R.layout.dialog_splash, null);
        mySplashDialog.setContentView(splashLayout);

        ImageView imgClose = splashLayout.findViewById(R.id.img_close);
        if (chkPermission) {
            imgClose.setOnClickListener(new DialogDismissClickListener(activity, mySplashDialog));
        } else {
            imgClose.setVisibility(View.GONE);
        }

        ImageView imgSplash = splashLayout.findViewById(R.id.img_splash);
        Glide.with(activity).load(imgSrc).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgSplash);
        imgSplash.setOnClickListener(new SplashImageClickListener(activity, link));

        mySplashDialog.setOnDismissListener(new SplashDismissListener(activity, chkPermission));
        mySplashDialog.show();
    }

    public final void checkPermissionAndNavigate() {
        // Permission is held by the whole app, so checking with the application context gives the
        // same answer as the activity.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // This flag is true in every path inside this branch, and it is passed to the ad
            // listeners as chkPermission.
            Boolean permissionGranted = true;

            // With "zenvovel" or "facebook", the ad listener is given the intent and handles
            // navigation. Any other value opens BottomNavActivity at once and finishes this
            // screen.
            if (AdUtils.adProvider.equals("zenvovel")) {
                // The interstitial is started first, and the listener is then set on the shared
                // static InterstitialHolder.interstitialAd, which must exist by then.
                AppHelper.loadInterstitial(this);

                final Boolean chkPermission = permissionGranted;
                final Intent intent = new Intent(this, BottomNavActivity.class);

                InterstitialHolder.interstitialAd.setListener(new RedirectAndFinishAdListener(this, intent, chkPermission));
            } else if (AdUtils.adProvider.equals("facebook")) {
                final InterstitialAdManager interstitialAdManager = new InterstitialAdManager(this);
                final Boolean chkPermission = permissionGranted;
                InterstitialAdManager.openContinueActivity(this);

                final Intent intent = new Intent(this, BottomNavActivity.class);

                // The ad is stored in the manager before loading, so the manager handed to
                // ActivityAdListener already holds it.
                InterstitialAd interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial_ad));
                interstitialAdManager.interstitialAd = interstitialAd;

                ActivityAdListener interstitialAdListener = new ActivityAdListener(interstitialAdManager, this, intent, chkPermission);
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            } else {
                startActivity(new Intent(SplashScreen.this, BottomNavActivity.class));
                finish();
            }
        } else {
            // Both branches request the permission with code 1, which onRequestPermissionsResult
            // matches. The rationale branch first shows a long toast.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getApplicationContext(), getString(R.string.allow_permission_text), Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A denial shows a toast and leaves the app on this screen. An empty result array,
                // for example when the request is cancelled, goes to the else branch, which checks
                // again and so asks again.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission Denied, You cannot use local drive .", Toast.LENGTH_LONG).show();
                } else {
                    checkPermissionAndNavigate();
                }
                break;
            default:
                break;
        }
    }
}
