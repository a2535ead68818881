/*
 * Drives the app's first run in one sequence: launch SplashScreen, answer its permission request
 * if one comes, wait until it finishes, take the BottomNavActivity it started and wait until that
 * screen shows its first list. The app only moves inside Host.until and Host.run, which step the
 * main looper and clock, and each screen's screenshot path and texts are printed.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.BottomNavActivity;
import com.privonor.peliculasyseriesgratishd.Activities.SplashScreen;
import com.privonor.peliculasyseriesgratishd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import support.Host;

/**
 * The start command (see README), not a test: starts the content stand-in server and the media
 * store, launches SplashScreen as a phone would, allows the storage permission when asked, and
 * shows each screen until the main screen has loaded its lists.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        try {
            SplashScreen splash = Host.launch(SplashScreen.class, null);
            // No permission is granted beforehand, so either a request or an early finish ends
            // this wait.
            Host.until(() -> shadowOf(splash).getLastRequestedPermission() != null || splash.isFinishing());
            show(splash, "1-splash");
            if (shadowOf(splash).getLastRequestedPermission() != null) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Robolectric records the request but never answers it, so the grant is made first
                // and then handed to the activity's callback.
                splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
            }
            Host.until(() -> splash.isFinishing());
            BottomNavActivity main = Host.follow(BottomNavActivity.class);
            // Four seconds of app time let delayed work and network replies arrive before the
            // visibility check.
            Host.run(Duration.ofSeconds(4));
            Host.until(() -> main.findViewById(R.id.sc_0).getVisibility() == View.VISIBLE);
            Host.run(Duration.ofSeconds(1));
            show(main, "2-main");
        } finally {
            host.stop();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + " -> " + Host.screenshot(activity, name));
        for (String text : Host.texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
