/*
 * Drives the movie list against the test server. It counts which list pages the list asks for and
 * checks how posts and ad slots fill the three-column grid as the user scrolls. It covers a run
 * with an ad provider, one without, and one where a later page fails.
 */
package com.privonor.peliculasyseriesgratishd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.privonor.peliculasyseriesgratishd.Activities.AllPostActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.ads.AdUtils;
import support.AppTest;
import support.Host;

public class AllPostTest extends AppTest {

    private AllPostActivity open(String provider) {
        // The provider is set before launch, so the activity sees it from its first page.
        AdUtils.adProvider = provider;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllPostActivity.class).putExtra("postType", "movie");
        return Host.launch(AllPostActivity.class, intent);
    }

    private List<String> pagesAsked() {
        // Keeps only list requests and reduces each one to the digits after &page=, in request
        // order.
        return host.server.requests.stream().filter(request -> request.contains("/lasts?"))
                .map(request -> request.replaceAll(".*&page=(\\d+).*", "$1")).collect(Collectors.toList());
    }

    /** Scrolls the grid to its last row, as a user's swipe would, and waits for what that asks. */
    private void scrollToEnd(AllPostActivity list, int pages) {
        list.recyclerView.scrollToPosition(list.posts.size() - 1);
        // Waits for the expected number of page requests and for the loading animation to hide,
        // then lets one more second pass.
        Host.until(() -> pagesAsked().size() == pages && list.loadingMoreAnimation.getVisibility() == View.GONE);
        Host.run(Duration.ofSeconds(1));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilAnEmptyOne() {
        AllPostActivity list = open("zenvovel");
        Host.run(Duration.ofSeconds(3));
        assertEquals(List.of("1"), pagesAsked());
        scrollToEnd(list, 2);
        scrollToEnd(list, 3);
        scrollToEnd(list, 4);
        // After the fourth page the list counts as ended, and going back up and down again asks
        // for no fifth page.
        assertTrue(list.reachedEnd);
        list.recyclerView.scrollToPosition(0);
        Host.run(Duration.ofMillis(500));
        list.recyclerView.scrollToPosition(list.posts.size() - 1);
        Host.run(Duration.ofSeconds(2));
        assertEquals(List.of("1", "2", "3", "4"), pagesAsked());
        assertEquals(View.VISIBLE, list.scrollView.getVisibility());
        GridLayoutManager grid = (GridLayoutManager) list.recyclerView.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        // 65 movies, with an ad slot before the 12th and the 24th post of each full page.
        assertEquals(65 + 4, list.posts.size());
        // Index 12 is the ad slot, so the post that would sit at 12 moves to 13. The slot's span
        // of 3 fills a whole row of the three-column grid, while a post takes 1.
        assertNull(list.posts.get(12));
        assertNull(list.posts.get(25));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(12));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(13));
        assertEquals("Clásico 08", list.posts.get(13).title);
    }

    @Test
    public void noAdSlotsWithoutAnAdProvider() {
        AllPostActivity list = open("none");
        Host.run(Duration.ofSeconds(3));
        // Without a provider, the first page fills the list with its 30 posts and no null slots.
        assertEquals(30, list.posts.size());
        assertTrue(list.posts.stream().allMatch(post -> post != null));
    }

    @Test
    public void aFailedLaterPageKeepsTheLoadedGrid() {
        AllPostActivity list = open("none");
        Host.run(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, list.scrollView.getVisibility());
        // Stopping the server makes the next page request fail. The grid stays up with its 30
        // posts, and the loading animation is hidden.
        host.server.stop();
        list.recyclerView.scrollToPosition(list.posts.size() - 1);
        Host.run(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, list.scrollView.getVisibility());
        assertEquals(View.GONE, list.loadingMoreAnimation.getVisibility());
        assertEquals(30, list.posts.size());
    }
}
