/*
 * Plays the device's part around the app: the constructor starts a ContentServer, publishes its
 * URL as the content.server property and registers MediaStoreProvider under the authority media,
 * and stop undoes the server and property. The static helpers launch activities, pop the intents
 * the app started, step the main looper with short real sleeps so background replies can land, and
 * read back the screen.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import contentserver.ContentServer;
import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part, as a phone would do it: the content stand-in server, the media store, launching
 * the activities the app starts, and letting the main looper and the clock run.
 */
public final class Host {
    public ContentServer server;

    public Host() throws IOException {
        restart();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Starts the content server (again, after a stop) and points the app at it. */
    public void restart() throws IOException {
        server = ContentServer.start();
        System.setProperty("content.server", server.baseUrl());
    }

    public void stop() {
        server.stop();
        // Cleared so an app started after stop finds no URL rather than a dead server's.
        System.clearProperty("content.server");
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() takes the activity through create, start and resume and makes its window
        // visible.
        return controller.setup().get();
    }

    /** Launches the next activity the app has started, which must be of the given type. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        // Compared by fully qualified class name; an empty record or any other activity fails with
        // what was found.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return launch(type, intent);
    }

    /** The simple names of the activities started since the last look, in start order. */
    public static List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            // nextStarted pops the newest intent first, so inserting at the front restores start
            // order: after A then B, B is popped, then A goes in front, giving [A, B].
            names.add(0, intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    /** The activity most recently started, removed from the record. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the main looper run for the given app time, with real time for network replies. */
    public static void run(Duration time) {
        // Steps of 100 ms app time, each with 10 ms of real sleep; 4 s gives 40 steps, and 250 ms
        // rounds up to 300 ms.
        for (long done = 0; done < time.toMillis(); done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(10);
        }
    }

    /** Runs the main looper and the clock until the condition holds, for at most 10 s of real time. */
    public static void until(BooleanSupplier condition) {
        // Checked before each step; 500 steps of 20 ms sleep make the 10 s real limit, in which
        // app time moves up to 25 s.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the app did not get there in time");
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false if this view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too, so their labels are collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero side, as a window not yet laid out has, so each side is at
        // least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
