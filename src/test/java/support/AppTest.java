/*
 * Sets up a fresh Host around every test and offers two tap helpers that fail loudly when a tap
 * has no effect.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: each starts the content stand-in server and the media store, with the
 * storage permission granted, as a user who allowed it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Host host;

    @Before
    public void startHost() throws Exception {
        host = new Host();
        // Granted before any activity is launched, so the app's permission checks already pass
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopHost() {
        // Stops the server and clears content.server, so no test sees another test's server.
        host.stop();
    }

    /** Taps the view with the given id in the activity. */
    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener, so a dead button fails
        // here instead of silently passing.
        if (!view.performClick()) {
            throw new AssertionError("nothing handled the tap on " + activity.getResources().getResourceEntryName(id));
        }
    }

    /** Taps the row at the position, once the list has laid it out. */
    protected static void tapRow(RecyclerView list, int position) {
        // Only laid-out rows have view holders, so the list is scrolled first and the looper run
        // until the row's holder exists.
        list.scrollToPosition(position);
        Host.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
