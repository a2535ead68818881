/*
 * Tests the splash screen's paths after its config request, each run writing properties into the
 * test server's config before launching. monetization_type picks the route to the main screen, and
 * showSplash and splashCanClose control an extra dialog. A failed or non-JSON config, or a denied
 * storage permission, must still end on the main screen. Each test waits until the splash is
 * finishing, then checks which activities it started.
 */
package com.privonor.peliculasyseriesgratishd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.BottomNavActivity;
import com.privonor.peliculasyseriesgratishd.Activities.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdUtils;
import app.listeners.SplashConfigListener;
import support.AppTest;
import support.Host;

public class StartTest extends AppTest {

    /**
     * The property is added before launch because the splash reads the config when it starts.
     */
    private SplashScreen start(String provider) {
        host.server.config().addProperty("monetization_type", provider);
        return Host.launch(SplashScreen.class, null);
    }

    private static void assertStarted(Class<?> type) {
        Intent next = Host.nextStarted();
        // When nothing was started this yields null instead of throwing, so the failure shows the
        // expected class name against null.
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void zenvovelRouteOpensTheMainScreenOnceTheInterstitialFails() {
        SplashScreen splash = start("zenvovel");
        Host.until(splash::isFinishing);
        assertStarted(BottomNavActivity.class);
        // The config's values are copied into the static AdUtils fields along the way.
        assertEquals("zenvovel", AdUtils.adProvider);
        assertEquals("https://t.me/peliculasyseriesgratishd", AdUtils.telegramUrl);
    }

    @Test
    public void facebookRouteShowsTheContinueScreenThenTheMainScreen() {
        SplashScreen splash = start("facebook");
        Host.until(splash::isFinishing);
        assertEquals(List.of("ContinueActivity", "BottomNavActivity"), Host.started());
    }

    @Test
    public void noAdsOpensTheMainScreenDirectly() {
        SplashScreen splash = start("none");
        Host.until(splash::isFinishing);
        assertEquals(List.of("BottomNavActivity"), Host.started());
    }

    @Test
    public void splashDialogOpensItsLinkAndContinuesWhenClosed() {
        host.server.config().addProperty("showSplash", true);
        SplashScreen splash = start("none");
        Host.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_splash).performClick();
        Intent link = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://t.me/peliculasyseriesgratishd", link.getDataString());
        // Opening the link leaves the splash running; only closing the dialog moves on.
        assertFalse(splash.isFinishing());
        dialog.findViewById(R.id.img_close).performClick();
        Host.until(splash::isFinishing);
        assertStarted(BottomNavActivity.class);
    }

    @Test
    public void splashThatCannotCloseHasNoCloseButton() {
        host.server.config().addProperty("showSplash", true);
        host.server.config().addProperty("splashCanClose", false);
        start("none");
        Host.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.img_close).getVisibility());
    }

    @Test
    public void failedConfigRequestStillContinues() {
        host.server.stop();
        // The config cannot supply the provider here, so it is set by hand.
        AdUtils.adProvider = "none";
        SplashScreen splash = Host.launch(SplashScreen.class, null);
        Host.until(splash::isFinishing);
        assertStarted(BottomNavActivity.class);
    }

    @Test
    public void configThatIsNotJsonStillContinues() {
        AdUtils.adProvider = "none";
        // The splash screen before its config request has been answered.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).get();
        // A response body that is not JSON must still lead on to the main screen.
        new SplashConfigListener(splash).onResponse("Service Unavailable");
        assertTrue(splash.isFinishing());
        assertStarted(BottomNavActivity.class);
    }

    @Test
    public void storagePermissionIsAskedAndGrantingItContinues() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashScreen splash = start("none");
        Host.until(() -> shadowOf(splash).getLastRequestedPermission() != null);
        // Request code 1 is the value the result call below passes back.
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertFalse(splash.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer the permission request itself, so the grant result is
        // delivered by hand.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(splash.isFinishing());
        assertStarted(BottomNavActivity.class);
    }
}
