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

import f.b.c.i_2;

import g.b.c.o_2;
import g.b.c.v.h_2;
import g.c.a.g_2;
import g.c.a.l.v.k_2;

import app.ads.ActivityAdListener;
import app.ads.AdUtils;
import app.ads.InterstitialAdManager;
import app.ads.RedirectAndFinishAdListener;
import app.listeners.DialogDismissClickListener;
import app.listeners.SplashConfigListener;
import app.listeners.SplashDismissListener;
import app.listeners.SplashErrorListener;
import app.listeners.SplashImageClickListener;

/**
 * Start screen. It requests the "config" endpoint, and the success and error listeners decide what
 * happens next.
 */
public class SplashScreen extends i_2 {

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        o_2 queue = f.y.a.B(this);
        String url = AdUtils.buildApiUrl("config");

        h_2 request = new h_2(
                0,
                url,
                new SplashConfigListener(this),
                new SplashErrorListener(this)
        );

        queue.a(request);
    }

    /**
     * chkPermission is unboxed, so passing null throws. When it is false the close button is
     * hidden, and the same flag goes to the dismiss listener.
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
        // The image is loaded from imgSrc; tapping it passes link to the click listener.
        g_2 ipSplash = g.c.a.b.b(activity).f.d(activity).i();
        ipSplash.S = imgSrc;
        ipSplash.V = true;
        ipSplash.d(k_2.c_3).B(imgSplash);
        imgSplash.setOnClickListener(new SplashImageClickListener(activity, link));

        mySplashDialog.setOnDismissListener(new SplashDismissListener(activity, chkPermission));
        mySplashDialog.show();
    }

    /**
     * Navigation happens only once write-storage permission is granted. Otherwise the permission
     * is requested with code 1, the value onRequestPermissionsResult checks.
     */
    public final void checkPermissionAndNavigate() {
        if (f.j.d.a.a(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Boolean permissionGranted = true;

            // With "zenvovel" or "facebook", the ad listener is given the intent and handles
            // navigation. Any other value opens BottomNavActivity at once and finishes this
            // screen.
            if (AdUtils.adProvider.equals("zenvovel")) {
                f.y.a.x(this);

                final Boolean chkPermission = permissionGranted;
                final Intent intent = new Intent(this, BottomNavActivity.class);

                f.y.a.c.setListener(new RedirectAndFinishAdListener(this, intent, chkPermission));
            } else if (AdUtils.adProvider.equals("facebook")) {
                final InterstitialAdManager interstitialAdManager = new InterstitialAdManager(this);
                final Boolean chkPermission = permissionGranted;
                InterstitialAdManager.openContinueActivity(this);

                final Intent intent = new Intent(this, BottomNavActivity.class);

                InterstitialAd interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial_ad));
                interstitialAdManager.interstitialAd = interstitialAd;

                ActivityAdListener interstitialAdListener = new ActivityAdListener(interstitialAdManager, this, intent, chkPermission);
                // The listener is attached through the load config, so it is in place before any
                // ad callback can fire.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            } else {
                startActivity(new Intent(SplashScreen.this, BottomNavActivity.class));
                finish();
            }
        } else {
            if (f.j.c.a.e(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getApplicationContext(), getString(R.string.allow_permission_text), Toast.LENGTH_LONG).show();
                f.j.c.a.d(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                f.j.c.a.d(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, as from a cancelled request, takes the else branch. That
                // re-checks and, if still not granted, requests the permission again.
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
