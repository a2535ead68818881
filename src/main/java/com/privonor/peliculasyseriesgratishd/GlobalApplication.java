package com.privonor.peliculasyseriesgratishd;

import android.os.StrictMode;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvovel.ads.ZenvovelSdk;
import com.zenvovel.ads.consent.ConsentManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

/**
 * --> CLASE QUE SE EJECUTA AL ABRIR LA APLICACIÓN OSEA CADA VEZ QUE SE HACE
 * UN CLICK PARA ABRIR LA APLICACIÓN <--
 */

public class GlobalApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        OneSignal.initWithContext(this);
        OneSignal.setAppId("ONESIGNAL_APP_ID");

        // --> INICIA EL SDK DE ADMOB <--
        MobileAds.initialize(this,
                initializationStatus -> {
                });

        //INICIA ZENVOVEL
        ZenvovelSdk.initialize(this, "ZENVOVEL_APP_ID");
        // Consent is set to true on every launch, and no prompt is shown to the user here.
        ConsentManager.set(this, true);

        //INICIA FACEBOOK ADS
        AudienceNetworkAds.initialize(this);

        // --> ACTIVA EL AUTO-INIT DE FIREBASE MESSAGING <--
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }
}
