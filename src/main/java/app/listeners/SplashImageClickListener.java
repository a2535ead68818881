/*
 * Turns a tap into an ACTION_VIEW intent for the stored link, started from the splash screen, so
 * whichever app handles that link opens it.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.SplashScreen;

/**
 * Opens the splash dialog's link.
 */
public class SplashImageClickListener implements View.OnClickListener {
    public final SplashScreen screen;
    public final String link;

    public SplashImageClickListener(SplashScreen screen, String link) {
        this.screen = screen;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
