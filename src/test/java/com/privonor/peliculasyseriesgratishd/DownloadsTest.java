/*
 * Drives the download features end to end against the test host's server and the Robolectric file
 * system. A download is started by walking the server-selection screen in download mode; the
 * service intent it produces is then run by hand. Other tests check that the downloads tab finds
 * only folders under the app's share folder, and that the folder screen plays, renames, shows and
 * deletes videos. Helpers read rows straight from adapters and press dialog buttons, so each check
 * follows the same clicks a user would make.
 */
package com.privonor.peliculasyseriesgratishd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privonor.peliculasyseriesgratishd.Activities.BottomNavActivity;
import com.privonor.peliculasyseriesgratishd.Activities.SelectServersActivity;
import com.privonor.peliculasyseriesgratishd.Activities.VideoListActivity;
import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;
import com.privonor.peliculasyseriesgratishd.Services.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdUtils;
import app.shared.core.AppHelper;
import support.AppTest;
import support.Host;

public class DownloadsTest extends AppTest {

    /**
     * Builds the share-folder path: the external storage root, then the app name, a space, and the
     * MD5 hex of the app name, a second string resource and the app name again. Both the download
     * flow and the downloads tab must resolve to this same folder for the assertions to line up.
     */
    private static File shareFolder(Context context) {
        return new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + " "
                + AppHelper.md5Hex(context.getString(R.string.app_name) + context.getString(R.string.facebook_app_id) + context.getString(R.string.app_name)));
    }

    /** Picks the first quality of post 101 in download mode and returns the service start it asks. */
    private static Intent downloadFromServers() {
        // Ads are turned off so that no ad step sits between the tap and the started service.
        AdUtils.adProvider = "none";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectServersActivity.class).putExtra("postId", "101")
                .putExtra("postType", "movie").putExtra("actionType", "download").putExtra("postTitle", "");
        SelectServersActivity servers = Host.launch(SelectServersActivity.class, open);
        // The server list only becomes usable after the post's data has loaded, so this waits for
        // the content layout rather than tapping early.
        Host.until(() -> servers.contentLayout.getVisibility() == View.VISIBLE);
        tapRow(servers.serverRecycler, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The quality dialog shows an animation while it loads; its rows exist only once that view
        // is gone.
        Host.until(() -> dialog.findViewById(R.id.animation_view).getVisibility() == View.GONE);
        tapRow(dialog.findViewById(R.id.recycler_view_dialog), 0);
        // The download is not run here: the caller gets the intent and decides when, or whether,
        // to start the service.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void downloadFetchesTheVideoIntoItsFolderAndTheSecondOneIsRefused() throws Exception {
        Intent start = downloadFromServers();
        // The title keeps its HTML entity text as it is in the folder name, and the folder must
        // already exist before the service runs.
        File folder = new File(shareFolder(RuntimeEnvironment.getApplication()), "movies/El &Uacute;ltimo Tren");
        assertTrue(folder.isDirectory());
        assertEquals(folder.getPath(), start.getStringExtra("file_path"));

        // buildService only creates the service, so onStartCommand is called by hand with start id
        // 1 to begin the transfer.
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        Host.until(() -> shadowOf(service).isStoppedBySelf());
        File video = new File(folder, "El &Uacute;ltimo Tren - Películas y Series Gratis HD.mp4");
        // The saved file must match the stub byte for byte, so a partial or altered copy fails
        // here.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/content/sample.mp4")), Files.readAllBytes(video.toPath()));
        assertEquals("Descargando " + video.getName(), ShadowToast.getTextOfLatestToast());
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification holds the final state: text set to the completion message and
        // progress at 100.
        Notification done = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Descarga completa", done.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(100, done.extras.getInt(Notification.EXTRA_PROGRESS));

        // Asking again for a title whose file is already on disk must be refused with a toast
        // instead of starting a second transfer.
        downloadFromServers();
        assertEquals("Ya descargaste El &Uacute;ltimo Tren", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDownloadIsToldAndCanBeTriedAgain() throws Exception {
        Intent start = downloadFromServers();
        // The selection flow already creates the target file before any bytes arrive, which is why
        // it exists before the service starts.
        File video = new File(start.getStringExtra("file_path"), start.getStringExtra("file_name"));
        assertTrue(video.exists());
        // Stopping the server makes the transfer fail; the service must then report the failure
        // and remove the leftover file.
        host.server.stop();
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        Host.until(() -> shadowOf(service).isStoppedBySelf());
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Descarga fallida", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertFalse(video.exists());

        // The server comes back so a second selection can produce a fresh start intent.
        host.restart();
        start = downloadFromServers();
        assertEquals("com.mydownload.action.START", start.getAction());
        // A dead link's error page is no video either.
        start.putExtra("downloadUrl", host.server.baseUrl() + "/gone.mp4");
        // Start id 2 keeps this run apart from the earlier one.
        DownloadService again = Robolectric.buildService(DownloadService.class, start).create().get();
        again.onStartCommand(start, 0, 2);
        Host.until(() -> shadowOf(again).isStoppedBySelf());
        assertFalse(video.exists());
    }

    @Test
    public void downloadsTabListsTheFoldersWithVideosAndRefreshes() throws Exception {
        AdUtils.adProvider = "none";
        BottomNavActivity main = Host.launch(BottomNavActivity.class, null);
        tap(main, R.id.navigation_download);
        // With no downloads yet, the tab must show its empty message once the short load has run.
        Host.run(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_message).getVisibility());

        File folder = new File(shareFolder(main), "movies/Risas en Marte");
        folder.mkdirs();
        // Two videos in one title folder inside the share folder should produce a single row that
        // counts both.
        Files.write(new File(folder, "Risas en Marte.mp4").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(folder, "Risas en Marte 2.mp4").toPath(), new byte[]{4});
        // A video outside the share folder must not be listed, which the count of 1 below checks.
        File elsewhere = new File(Environment.getExternalStorageDirectory(), "Movies");
        elsewhere.mkdirs();
        Files.write(new File(elsewhere, "holiday.mp4").toPath(), new byte[]{5});
        SwipeRefreshLayout refresh = main.findViewById(R.id.swiperefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        Host.run(Duration.ofSeconds(3));

        ListView folders = main.findViewById(R.id.folderListView);
        assertEquals(View.GONE, main.findViewById(R.id.empty_message).getVisibility());
        assertEquals(1, folders.getAdapter().getCount());
        View row = folders.getAdapter().getView(0, null, folders);
        assertEquals("Risas en Marte", ((android.widget.TextView) row.findViewById(R.id.txt_title)).getText().toString());
        // The row's count comes from the two .mp4 files written above.
        assertEquals("2 videos", ((android.widget.TextView) row.findViewById(R.id.txt_count)).getText().toString());
        row.performClick();
        Intent opened = Host.nextStarted();
        assertEquals(VideoListActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping a row opens the video list with the folder's full path.
        assertEquals(folder.getPath(), opened.getStringExtra("folder"));
    }

    /**
     * Reads the file names in adapter order; the adapter items are File objects.
     */
    private static List<String> names(VideoListActivity list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.listView.getAdapter().getCount(); i++) {
            names.add(((File) list.listView.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * Creates a fresh row view for the given position, so its buttons can be clicked without a
     * laid-out list.
     */
    private static View row(VideoListActivity list, int position) {
        return list.listView.getAdapter().getView(position, null, list.listView);
    }

    /**
     * Always renames row 0: opens its rename dialog, types the new name and presses OK, leaving
     * the dialog for the caller to check.
     */
    private static void rename(VideoListActivity list, String to) {
        row(list, 0).findViewById(R.id.btn_rename).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(to);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void folderScreenPlaysRenamesShowsAndDeletesVideos() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Series/La Frontera");
        folder.mkdirs();
        // Sizes matter: a.mp4 is 2048 bytes so the properties dialog later shows a non-trivial
        // size.
        Files.write(new File(folder, "a.mp4").toPath(), new byte[2048]);
        Files.write(new File(folder, "b.mp4").toPath(), new byte[1]);
        // The text file must be left out; only .mp4 files are listed.
        Files.write(new File(folder, "notes.txt").toPath(), new byte[1]);
        VideoListActivity list = Host.launch(VideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("folder", folder.getPath()));
        assertEquals(List.of("a.mp4", "b.mp4"), names(list));

        row(list, 0).performClick();
        Intent play = Host.nextStarted();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(folder, "a.mp4").getPath(), play.getStringExtra("Url"));

        // A blank name is rejected with an error on the input.
        rename(list, " ");
        assertEquals("Invalid input", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getError().toString());
        // Renaming a.mp4 to "b" clashes with b.mp4; the dialog must stay open showing the error.
        rename(list, "b");
        assertEquals("File name already exists", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getError().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // A free name closes the dialog; after the reload, a.mp4 is gone and c.mp4 takes its place
        // after b.mp4.
        rename(list, "c");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Host.run(Duration.ofSeconds(3));
        assertEquals(List.of("b.mp4", "c.mp4"), names(list));

        row(list, 1).findViewById(R.id.btn_properties).performClick();
        // The title is the name without its extension; the size of 2048 bytes shows as 2.05 kB,
        // that is 2048 / 1000 = 2.048 rounded to two places.
        assertEquals(List.of("c", "c.mp4", folder.getPath(), "2.05 kB"), List.of(
                text(R.id.dialog_title), text(R.id.file_name), text(R.id.file_location), text(R.id.file_size)));

        row(list, 0).findViewById(R.id.btn_delete).performClick();
        // Cancel must close the dialog and leave the file on disk.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.run(Duration.ofMillis(100));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(new File(folder, "b.mp4").exists());
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        // Confirming deletes b.mp4 and refreshes the list down to the one remaining file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.run(Duration.ofMillis(100));
        assertFalse(new File(folder, "b.mp4").exists());
        assertEquals(List.of("c.mp4"), names(list));
    }

    /**
     * Reads a TextView's text from whichever dialog was shown last.
     */
    private static String text(int id) {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}
