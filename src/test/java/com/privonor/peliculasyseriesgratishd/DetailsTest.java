/*
 * Checks the movie and series detail screens against the test server. It covers what they show,
 * the favourite and share buttons, retrying after a failed load, and where play and download lead
 * in strict mode with and without a messaging app. It also checks that the season tabs stay in
 * step with the pager, and tests the watched mark and buttons on each episode row. Helpers open a
 * screen with a postId extra, wait until loading ends, and read texts, hearts and season pages
 * back out of the views.
 */
package com.privonor.peliculasyseriesgratishd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privonor.peliculasyseriesgratishd.Activities.MoviesDetailActivity;
import com.privonor.peliculasyseriesgratishd.Activities.SelectServersActivity;
import com.privonor.peliculasyseriesgratishd.Activities.SeriesDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import app.ads.AdUtils;
import app.database.FavoritesDatabase;
import app.movies.ui.EpisodesFragment;
import support.AppTest;
import support.Host;

public class DetailsTest extends AppTest {

    private static <T extends Activity> T open(Class<T> type, String postId) {
        return Host.launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("postId", postId));
    }

    private static MoviesDetailActivity openMovie(String postId) {
        AdUtils.adProvider = "none";
        MoviesDetailActivity movie = open(MoviesDetailActivity.class, postId);
        // Returns once the screen has either finished loading or shows its retry layout, so
        // callers can test both outcomes.
        Host.until(() -> movie.loadingLayout.getVisibility() == View.GONE || movie.retryLayout.getVisibility() == View.VISIBLE);
        return movie;
    }

    private static void installMessagingApp() {
        // Registers a package with the fake package manager, so the app finds a messaging app
        // installed.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
    }

    private static boolean filledHeart(ImageView icon) {
        // A heart counts as filled when its GradientDrawable has a fill color; getColor is null
        // when none was set.
        return ((GradientDrawable) icon.getDrawable()).getColor() != null;
    }

    /** The episode list of the season's page (the pager also builds the page next to it). */
    private static RecyclerView season(SeriesDetailsActivity series, int season) {
        for (androidx.fragment.app.Fragment page : series.getSupportFragmentManager().getFragments()) {
            // Only fragments that have already been built are searched, so a season whose page was
            // never created throws the AssertionError.
            if (page instanceof EpisodesFragment && ((EpisodesFragment) page).season == season) {
                return ((EpisodesFragment) page).recyclerView;
            }
        }
        throw new AssertionError("no page for season " + season);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps favourite twice and shares, checking the table row, the heart and the share text. */
    private static void favouriteAndShare(Activity screen, String id, ImageView heart, String title) {
        FavoritesDatabase favourites = new FavoritesDatabase(screen);
        assertFalse(filledHeart(heart));
        // The first tap must add the row to tbl_fav and fill the heart; the second must remove it
        // and empty the heart again.
        tap(screen, R.id.ln_favorito);
        assertTrue(favourites.containsRow(id, "tbl_fav"));
        assertTrue(filledHeart(heart));
        tap(screen, R.id.ln_favorito);
        assertFalse(favourites.containsRow(id, "tbl_fav"));
        assertFalse(filledHeart(heart));

        tap(screen, R.id.ln_share);
        Intent chooser = Host.nextStarted();
        // The share goes out wrapped in a chooser, so the text is read from the inner intent under
        // EXTRA_INTENT. On failure, the text itself is the assertion message.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains(title) && shared.contains("Películas y Series Gratis HD")
                && shared.contains("https://play.google.com/store/apps/details?id=com.privonor.peliculasyseriesgratishd"));
    }

    @Test
    public void movieScreenShowsTheMovieAndKeepsItsFavourite() {
        MoviesDetailActivity movie = openMovie("101");
        // The title shows decoded on screen, while the share text holds its raw form with an HTML
        // entity, as passed to favouriteAndShare below.
        assertEquals("El Último Tren", text(movie, R.id.txt_post_title));
        assertEquals("Un maquinista retirado vuelve a las víaspara un último viaje.", text(movie, R.id.txt_post_desc).trim());
        assertEquals("1h 52m • Acción • Drama • HD", text(movie, R.id.txt_post_subtitle));
        assertEquals(2, movie.relatedRecycler.getAdapter().getItemCount());
        // Both the poster and the backdrop images must have been fetched from the test server.
        assertTrue(host.server.requests.contains("GET /images/poster-101.png"));
        assertTrue(host.server.requests.contains("GET /images/fondo-101.png"));
        favouriteAndShare(movie, "101", movie.favoriteIcon, "El &Uacute;ltimo Tren");

        // Movie 103 has its related section hidden, and opening it leaves the first movie's
        // related list at 2 items.
        assertEquals(View.GONE, openMovie("103").relatedLayout.getVisibility());
        assertEquals(2, movie.relatedRecycler.getAdapter().getItemCount());
    }

    @Test
    public void movieLoadsEvenWhenItsAdCannotBeSetUp() {
        AdUtils.adProvider = null;
        MoviesDetailActivity movie = open(MoviesDetailActivity.class, "101");
        Host.until(() -> movie.loadingLayout.getVisibility() == View.GONE);
        assertEquals("El Último Tren", text(movie, R.id.txt_post_title));
    }

    @Test
    public void failedMovieLoadShowsRetryAndRetryLoadsAgain() throws Exception {
        // Post 999 fails to load, so the screen ends on the retry layout with its message.
        MoviesDetailActivity missing = openMovie("999");
        assertEquals(View.VISIBLE, missing.retryLayout.getVisibility());
        assertEquals("No se pudo cargar. Toca para reintentar.", text(missing, R.id.txt_laoding));

        // With the server down the load fails. After the restart, one tap on retry loads the movie
        // without reopening the screen.
        host.server.stop();
        MoviesDetailActivity movie = openMovie("101");
        assertEquals(View.VISIBLE, movie.retryLayout.getVisibility());
        host.restart();
        tap(movie, R.id.ln_retry);
        Host.until(() -> movie.loadingLayout.getVisibility() == View.GONE);
        assertEquals("El Último Tren", text(movie, R.id.txt_post_title));
    }

    @Test
    public void strictModeWithoutMessagingAppsPlaysTheTrailer() {
        AdUtils.strictMode = true;
        // With strict mode on and no messaging app, play opens the trailer link. Movie 102 has no
        // trailer, so play falls back to a search for its title plus Trailer, and its download
        // layout is hidden.
        tap(openMovie("101"), R.id.ln_play);
        assertEquals("https://www.youtube.com/watch?v=tren101", Host.nextStarted().getDataString());
        MoviesDetailActivity noTrailer = openMovie("102");
        assertEquals(View.GONE, noTrailer.downloadLayout.getVisibility());
        tap(noTrailer, R.id.ln_play);
        assertEquals("https://www.youtube.com/results?search_query=Risas%20en%20Marte%20Trailer", Host.nextStarted().getDataString());
    }

    @Test
    public void strictModeWithAMessagingAppLeadsToTheServersThroughTheAdRoute() {
        AdUtils.strictMode = true;
        installMessagingApp();
        MoviesDetailActivity movie = openMovie("101");
        // With a messaging app installed, the download layout shows.
        assertEquals(View.VISIBLE, movie.downloadLayout.getVisibility());
        // The provider changes only after the screen has loaded, before the taps.
        AdUtils.adProvider = "zenvovel";
        for (String action : new String[]{"play", "download"}) {
            tap(movie, action.equals("play") ? R.id.ln_play : R.id.ln_download);
            // Each tap must end on the servers screen with postId, postType and actionType set,
            // and Host.started must list only ContinueActivity.
            Host.run(Duration.ofMillis(200));
            Intent servers = Host.nextStarted();
            assertEquals(SelectServersActivity.class.getName(), servers.getComponent().getClassName());
            assertEquals(List.of("101", "movie", action), List.of(servers.getStringExtra("postId"), servers.getStringExtra("postType"), servers.getStringExtra("actionType")));
            assertEquals(List.of("ContinueActivity"), Host.started());
        }
    }

    @Test
    public void seriesScreenHasOneTabPerSeasonInStepWithItsPages() {
        AdUtils.adProvider = "zenvovel";
        SeriesDetailsActivity series = open(SeriesDetailsActivity.class, "201");
        Host.until(() -> series.loadingLayout.getVisibility() == View.GONE);
        assertEquals("La Frontera", text(series, R.id.txt_post_title));
        assertEquals("Drama • HD", text(series, R.id.txt_post_subtitle));
        TabLayout tabs = series.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("Temporada 2", tabs.getTabAt(1).getText().toString());
        // There are two tabs and two pager pages, with the second tab titled Temporada 2, so tabs
        // and pages line up one to one.
        assertEquals(2, series.viewPager.getAdapter().getCount());
        Host.run(Duration.ofSeconds(2));
        // The first page lists 3 episodes once it has had time to load.
        assertEquals(3, season(series, 0).getAdapter().getItemCount());

        tabs.getTabAt(1).select();
        Host.run(Duration.ofSeconds(2));
        assertEquals(1, series.viewPager.getCurrentItem());
        // Season 2 holds entries 3 to 7 of the series; an ad slot goes before entry 6.
        assertEquals(5 + 1, season(series, 1).getAdapter().getItemCount());
        assertEquals(1, season(series, 1).getAdapter().getItemViewType(3));
        // Moving the pager back to page 0 must select tab 0 and set currentTab, so the link works
        // in both directions.
        series.viewPager.setCurrentItem(0);
        Host.run(Duration.ofMillis(500));
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(0, series.currentTab);

        favouriteAndShare(series, "201", series.favoriteIcon, "La Frontera");
    }

    @Test
    public void episodesToggleWatchedAndOpenTheirServers() {
        AdUtils.adProvider = "none";
        installMessagingApp();
        SeriesDetailsActivity series = open(SeriesDetailsActivity.class, "201");
        Host.until(() -> series.loadingLayout.getVisibility() == View.GONE);
        Host.run(Duration.ofSeconds(2));
        RecyclerView episodes = season(series, 0);
        // Tapping row 1 starts the play route with the episode title and row position 1, and marks
        // episode 2012 as viewed.
        tapRow(episodes, 1);
        Intent play = Host.nextStarted();
        assertEquals(List.of("serie", "play", "La Frontera 2X1"), List.of(play.getStringExtra("postType"), play.getStringExtra("actionType"), play.getStringExtra("postTitle")));
        assertEquals(1, play.getIntExtra("position", -1));
        FavoritesDatabase store = new FavoritesDatabase(series);
        assertTrue(store.containsRow("2012", "viewed_episodes"));

        View row = episodes.findViewHolderForAdapterPosition(1).itemView;
        ImageView watched = row.findViewById(R.id.img_watched);
        // Each click on the watched icon flips the viewed_episodes row and tints the icon:
        // textColorPrimary when unwatched, colorAccent when watched.
        watched.performClick();
        assertFalse(store.containsRow("2012", "viewed_episodes"));
        assertEquals(series.getColor(R.color.textColorPrimary), ((PorterDuffColorFilter) watched.getColorFilter()).getColor());
        watched.performClick();
        assertTrue(store.containsRow("2012", "viewed_episodes"));
        assertEquals(series.getColor(R.color.colorAccent), ((PorterDuffColorFilter) watched.getColorFilter()).getColor());

        // The download icon on the same row starts the route with actionType download.
        row.findViewById(R.id.img_episode_download).performClick();
        assertEquals("download", Host.nextStarted().getStringExtra("actionType"));
    }
}
