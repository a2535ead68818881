/*
 * Drives the main screen, the cast controls, the continue screen and application start under
 * Robolectric, using the inherited host to launch activities and advance time. The back helper
 * reaches the rate dialog, and its three buttons are checked in turn on two main-screen instances.
 * Exit finishes its activity, while close and rate must leave the first instance alive for the
 * later steps. AdUtils fields are static, so each test sets them before any launch that reads
 * them.
 */
package com.privonor.peliculasyseriesgratishd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MenuItem;
import android.widget.TextView;

import com.privonor.peliculasyseriesgratishd.Activities.BottomNavActivity;
import com.privonor.peliculasyseriesgratishd.Activities.ContinueActivity;
import com.privonor.peliculasyseriesgratishd.Activities.ExpandedControlsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.ads.AdUtils;
import support.AppTest;
import support.Host;

public class RateCastContinueTest extends AppTest {

    /**
     * Presses back and returns the dialog that appears. The title may be any of three texts, so
     * the check accepts each and puts the actual title in the failure message.
     */
    private static Dialog back(BottomNavActivity main) {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String title = ((TextView) dialog.findViewById(R.id.txt_title_rate)).getText().toString();
        assertTrue(title, List.of("¿Te gusta la aplicación?", "¿Nos dejas una reseña?", "¡Tu opinión nos ayuda a mejorar!").contains(title));
        return dialog;
    }

    @Test
    public void backShowsTheRateDialogWhoseButtonsCloseRateOrLeave() {
        AdUtils.adProvider = "none";
        BottomNavActivity main = Host.launch(BottomNavActivity.class, null);
        Dialog dialog = back(main);
        dialog.findViewById(R.id.close_rate_rate).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        // A second instance takes the exit button, because finishing main here would break the
        // rate and final-back steps below.
        BottomNavActivity other = Host.launch(BottomNavActivity.class, null);
        back(other).findViewById(R.id.btn_exit_rate).performClick();
        assertTrue(other.isFinishing());

        dialog = back(main);
        dialog.findViewById(R.id.btn_rate_rate).performClick();
        assertFalse(dialog.isShowing());
        // The rate request runs after the click, so time is advanced before its outcome is read.
        Host.run(Duration.ofMillis(200));
        // Without the Play Store the request fails, and the app still records that it asked.
        assertTrue(main.getSharedPreferences("RatePref", Context.MODE_PRIVATE).getBoolean("rated", false));
        ComponentName review = new ComponentName(main.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
        // The review flow's wrapper activity must also be left in the enabled state.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, main.getPackageManager().getComponentEnabledSetting(review));

        // Once asked, back leaves without the dialog.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void telegramButtonOpensTheConfiguredLink() {
        AdUtils.adProvider = "none";
        AdUtils.telegramUrl = "https://t.me/peliculasyseriesgratishd";
        // The started intent carries whatever AdUtils.telegramUrl holds, which is why it is set
        // just above.
        tap(Host.launch(BottomNavActivity.class, null), R.id.telegram_animation);
        Intent telegram = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("https://t.me/peliculasyseriesgratishd", telegram.getDataString());
    }

    @Test
    public void expandedControlsMenuHoldsTheCastItem() {
        ExpandedControlsActivity controls = Host.launch(ExpandedControlsActivity.class, null);
        MenuItem cast = shadowOf(controls).getOptionsMenu().findItem(R.id.casty_media_route_menu_item);
        assertEquals("Enviar a un dispositivo", cast.getTitle().toString());
        assertTrue(cast.isVisible());
    }

    @Test
    public void continueScreenFinishesOnceCovered() {
        // setup takes the activity through create, start and resume. It stays alive while shown
        // and finishes only once pause and stop cover it.
        ActivityController<ContinueActivity> controller = Robolectric.buildActivity(ContinueActivity.class).setup();
        assertFalse(controller.get().isFinishing());
        controller.pause().stop();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void applicationStartsTheServicesWithConsentGiven() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApplication);
        // Consent is already recorded once the application exists, without any screen being
        // opened.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("zenvovel_consent", Context.MODE_PRIVATE).getBoolean("consent", false));
    }
}
