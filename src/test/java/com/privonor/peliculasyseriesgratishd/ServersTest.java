/*
 * Tests the server list and quality dialogs against the inherited host's test server. That server
 * serves fixed posts such as 101, 102, 104 and 105 and records each request and report it
 * receives. The servers helper opens the list for a post and waits for it to settle, rows reads
 * each adapter row's visible texts, and qualities taps a server and waits for its dialog to finish
 * loading. Tests stop and restart the server to reach failure paths, and switch AdUtils.adProvider
 * to choose the play route.
 */
package com.privonor.peliculasyseriesgratishd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privonor.peliculasyseriesgratishd.Activities.SelectServersActivity;
import com.privonor.peliculasyseriesgratishd.Activities.SeriesDetailsActivity;
import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads.AdUtils;
import support.AppTest;
import support.Host;

public class ServersTest extends AppTest {

    /**
     * Loading ends on either the content or the retry layout, so waiting for either lets success
     * and failure tests share this helper.
     */
    private static SelectServersActivity servers(String postId, String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectServersActivity.class)
                .putExtra("postId", postId).putExtra("postType", "movie").putExtra("actionType", action)
                .putExtra("postTitle", "El Último Tren").putExtra("position", 0);
        SelectServersActivity screen = Host.launch(SelectServersActivity.class, intent);
        Host.until(() -> screen.contentLayout.getVisibility() == View.VISIBLE || screen.retryLayout.getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Only bound rows have views, so each position is scrolled to and waited on before its texts
     * are joined with single spaces. A list of 3 rows yields 3 strings in adapter order.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.until(() -> true);
            int position = i;
            Host.until(() -> list.findViewHolderForAdapterPosition(position) != null);
            rows.add(String.join(" ", Host.texts(list.findViewHolderForAdapterPosition(i).itemView)));
        }
        return rows;
    }

    /** Taps the server row and returns its quality dialog once it is done loading. */
    private static Dialog qualities(SelectServersActivity screen, int row) {
        tapRow(screen.serverRecycler, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog appears at once and fills later. The animation going GONE marks the end of
        // that load, whether it succeeded or failed.
        Host.until(() -> dialog.findViewById(R.id.animation_view).getVisibility() == View.GONE);
        return dialog;
    }

    @Test
    public void serversAreTheFlorenciaAndLatamOnesBestQualityFirst() {
        AdUtils.adProvider = "none";
        // Post 101's two servers come back with 1080p before 720p, and post 104 yields a single
        // error row.
        assertEquals(List.of("Florencia 1080p Latino", "Latam HD 720p Latino"), rows(servers("101", "play").serverRecycler));
        assertEquals(List.of("404 NOT FOUND ⚠ ⚠"), rows(servers("104", "play").serverRecycler));
        // With the server down, the list request fails and the retry layout shows instead of the
        // content.
        host.server.stop();
        assertEquals(View.VISIBLE, servers("101", "play").retryLayout.getVisibility());
    }

    @Test
    public void anEpisodeListsItsOwnServers() {
        AdUtils.adProvider = "none";
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        SeriesDetailsActivity series = Host.launch(SeriesDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SeriesDetailsActivity.class).putExtra("postId", "201"));
        // The details screen loads in the background, so a fixed three seconds are run before its
        // episode list is tapped.
        Host.run(Duration.ofSeconds(3));
        // Row 1 of the list inside the view pager is the episode whose own server list is checked
        // next.
        tapRow((RecyclerView) series.findViewById(R.id.view_pager).findViewById(R.id.recycler_view), 1);
        SelectServersActivity screen = Host.follow(SelectServersActivity.class);
        Host.until(() -> screen.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals(List.of("Florencia 1080p Latino"), rows(screen.serverRecycler));
    }

    @Test
    public void florenciaLatamAndDecodedLinksListTheirQualities() {
        AdUtils.adProvider = "none";
        SelectServersActivity screen = servers("101", "play");
        Dialog florencia = qualities(screen, 0);
        assertEquals(List.of("1080p (1080p) 1080", "720p (720p) 720", "360p (360p) 360"), rows(florencia.findViewById(R.id.recycler_view_dialog)));
        // Each server fetches its qualities its own way: the first with a POST named after the
        // post, the second with a GET on details.php.
        assertTrue(host.server.requests.contains("POST /florencia/m101"));
        florencia.findViewById(R.id.close_dialog).performClick();
        assertFalse(florencia.isShowing());

        Dialog latam = qualities(screen, 1);
        assertEquals(3, ((RecyclerView) latam.findViewById(R.id.recycler_view_dialog)).getAdapter().getItemCount());
        assertTrue(host.server.requests.contains("GET /details.php?h=m101"));

        SelectServersActivity other = servers("105", "play");
        // Row 2 of post 105 resolves its link through a WebView inside the dialog instead of a
        // plain request.
        tapRow(other.serverRecycler, 2);
        Dialog decoded = ShadowDialog.getLatestDialog();
        WebView page = decoded.findViewById(R.id.webviewDecode);
        assertEquals("https://api.cuevana3.io/ir/goto_ddh.php?h=m105", shadowOf(page).getLastLoadedUrl());
        // The host's part: the page redirects, then reaches a link whose fragment names the video.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://damedamehoy.xyz/go");
        assertEquals("https://damedamehoy.xyz/go", shadowOf(page).getLastLoadedUrl());
        // Only this second URL ends the decode; the first was simply loaded in the same view, as
        // the assertion before shows.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://damedamehoy.xyz/#m105");
        Host.until(() -> ((RecyclerView) decoded.findViewById(R.id.recycler_view_dialog)).getAdapter() != null);
        // The decoded page yields two qualities.
        assertEquals(2, ((RecyclerView) decoded.findViewById(R.id.recycler_view_dialog)).getAdapter().getItemCount());
    }

    @Test
    public void failedQualityLoadOffersTheReport() throws Exception {
        AdUtils.adProvider = "none";
        SelectServersActivity screen = servers("101", "play");
        // Stopping the server after the list has loaded makes only the quality request fail.
        host.server.stop();
        Dialog dialog = qualities(screen, 0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ln_report).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ln_items).getVisibility());
        // The server is restarted before the report click so the report reaches its record.
        host.restart();
        dialog.findViewById(R.id.ln_report_btn).performClick();
        assertFalse(dialog.isShowing());
        // The report is sent asynchronously, so the test waits until the server has recorded one.
        Host.until(() -> !host.server.reports.isEmpty());
        // The screen takes the title as the server sends it.
        assertEquals(Map.of("movie", "El &Uacute;ltimo Tren", "comments", "Esta Url No Funciona: El &Uacute;ltimo Tren"), host.server.reports.get(0));
    }

    @Test
    public void aQualityPlaysThroughTheAdRouteOrDownloads() {
        AdUtils.adProvider = "zenvovel";
        // With this provider the play tap goes through the ad route before the player starts, and
        // 200 ms are run for it.
        SelectServersActivity screen = servers("101", "play");
        Dialog dialog = qualities(screen, 0);
        // Row 1 is 720p, second in the 1080p, 720p, 360p order, which is why the URL ends in 720p.
        tapRow(dialog.findViewById(R.id.recycler_view_dialog), 1);
        assertFalse(dialog.isShowing());
        Host.run(Duration.ofMillis(200));
        Intent player = Host.nextStarted();
        assertEquals(VideoViewActivity.class.getName(), player.getComponent().getClassName());
        // Name and file_name both carry the title as the server sent it, entities included.
        assertEquals(List.of("El &Uacute;ltimo Tren", host.server.baseUrl() + "/videos/m101-720p.mp4", "El &Uacute;ltimo Tren"),
                List.of(player.getStringExtra("Name"), player.getStringExtra("Url"), player.getStringExtra("file_name")));

        AdUtils.adProvider = "none";
        // Post 102's Florencia list holds a single quality: its row is laid out without a scroll, across
        // the list, wide enough for its label.
        RecyclerView single = qualities(servers("102", "download"), 0).findViewById(R.id.recycler_view_dialog);
        // Waits for layout so the single row's width can be compared with the list's width.
        Host.until(() -> single.getChildCount() == 1);
        View row = single.getChildAt(0);
        TextView label = row.findViewById(R.id.txt_server_name);
        assertEquals(single.getWidth(), row.getWidth());
        assertTrue(label.getWidth() >= label.getPaint().measureText(label.getText().toString()));
        row.performClick();
        // A download action starts a service rather than an activity, carrying the chosen
        // quality's URL.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.mydownload.action.START", service.getAction());
        assertEquals(host.server.baseUrl() + "/videos/m102-720p.mp4", service.getStringExtra("downloadUrl"));
    }
}
