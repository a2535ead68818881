package com.privonor.peliculasyseriesgratishd;

import android.os.StrictMode;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvovel.ads.ZenvovelSdk;
import com.zenvovel.ads.consent.ConsentManager;

import f.v.a;
import f.v.b;

import g.g.b.c.h.e_2;
import g.i.o3;

/**
 * --> CLASE QUE SE EJECUTA AL ABRIR LA APLICACIÓN OSEA CADA VEZ QUE SE HACE
 * UN CLICK PARA ABRIR LA APLICACIÓN <--
 */

public class GlobalApplication extends b {
    @Override
    public void onCreate() {
        super.onCreate();

        a.e(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        o3.z(this);
        o3.O("ONESIGNAL_APP_ID");

        // --> INICIA EL SDK DE ADMOB <--
        e_2.c(this,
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
