/*
 * Checks the main screen's tabs against the test host's server: the home rows and their "see more"
 * cells, pull-to-refresh, search, genres, favourites and tab switching. Each test opens the
 * bottom-navigation activity with ads off and lets three seconds of loading pass, then reads
 * adapters, visibilities and the requests the server recorded. Some tests call the home fragment's
 * response listeners directly with a bad payload, or stop the server, to check that failed or
 * empty sections are hidden instead of left showing old data.
 */
package com.privonor.peliculasyseriesgratishd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.privonor.peliculasyseriesgratishd.Activities.AllPostActivity;
import com.privonor.peliculasyseriesgratishd.Activities.BottomNavActivity;
import com.privonor.peliculasyseriesgratishd.Activities.SeriesDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdUtils;
import app.database.FavoritesDatabase;
import app.files.ContentItem;
import app.movies.ui.HomeFragment;
import app.movies.ui.LatestMoviesListener;
import app.movies.ui.RecentMoviesListener;
import app.movies.ui.SearchResponseListener;
import app.ui.MovieAdapter;
import app.ui.SeriesAdapter;
import support.AppTest;
import support.Host;

public class MainScreenTest extends AppTest {

    private BottomNavActivity openMain() {
        AdUtils.adProvider = "none";
        BottomNavActivity main = Host.launch(BottomNavActivity.class, null);
        // Three seconds are enough for the home requests to answer and the rows to fill.
        Host.run(Duration.ofSeconds(3));
        return main;
    }

    /**
     * Joins all texts of each bound row into one title; a row with no view holder yet, because it
     * is not laid out, shows as "?".
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            titles.add(holder == null ? "?" : String.join("", Host.texts(holder.itemView)));
        }
        return titles;
    }

    @Test
    public void homeShowsSliderLatestMoviesAndSeriesWithSeeMoreCells() {
        BottomNavActivity main = openMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.sc_0).getVisibility());
        RecyclerView slider = main.findViewById(R.id.recycler_view_slider);
        RecyclerView movies = main.findViewById(R.id.recycler_view_movies);
        RecyclerView series = main.findViewById(R.id.recycler_view_series);
        assertEquals(3, slider.getAdapter().getItemCount());
        // Each row adds one cell after its items: 15 movies plus a "see more" cell, held as a null
        // item at the end of the movie adapter.
        assertEquals(15 + 1, movies.getAdapter().getItemCount());
        assertEquals(2 + 1, series.getAdapter().getItemCount());
        assertNull(((MovieAdapter) movies.getAdapter()).items.get(15));
        assertTrue(titles(series).contains("La Frontera"));

        // Three ways into the full list: the series "see more" cell, the "more movies" link and
        // the movie "see more" cell at 15.
        tapRow(series, 2);
        tap(main, R.id.ln_mas_peliculas);
        tapRow(movies, 15);
        List<String> extras = new ArrayList<>();
        // Intents come back newest first, so inserting each at the front puts them back in tap
        // order.
        for (Intent intent = Host.nextStarted(); intent != null; intent = Host.nextStarted()) {
            assertEquals(AllPostActivity.class.getName(), intent.getComponent().getClassName());
            extras.add(0, intent.getStringExtra("postType"));
        }
        assertEquals(List.of("serie", "movie", "movie"), extras);
    }

    @Test
    public void twoMainScreensEachKeepTheirOwnRows() {
        BottomNavActivity first = openMain();
        // The home fragment is the only fragment at this point, so index 0 is it.
        HomeFragment home = (HomeFragment) first.getSupportFragmentManager().getFragments().get(0);
        // A second main screen loads its own data; the first fragment's adapters must still hold
        // that fragment's own lists, which assertSame checks by identity.
        openMain();
        assertSame(home.movies, ((MovieAdapter) home.moviesRecycler.getAdapter()).items);
        assertSame(home.series, ((SeriesAdapter) home.seriesRecycler.getAdapter()).items);
    }

    @Test
    public void anErrorObjectInsteadOfAListHidesTheRows() {
        BottomNavActivity main = openMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // A JSON object where a list is expected; each listener must hide its section instead of
        // failing.
        String error = "{\"code\":\"rest_no_route\"}";
        new SearchResponseListener(home).onResponse(error);
        new RecentMoviesListener(home).onResponse(error);
        new LatestMoviesListener(home).onResponse(error);
        assertEquals(List.of(View.GONE, View.GONE, View.GONE), List.of(home.sliderLayout.getVisibility(), home.moviesLayout.getVisibility(), home.seriesLayout.getVisibility()));
    }

    @Test
    public void pullToRefreshReloadsAndEmptyOrFailedSectionsHide() {
        BottomNavActivity main = openMain();
        for (JsonElement post : host.server.posts()) {
            // With no post marked featured, the slider has nothing to show and must hide after the
            // refresh.
            post.getAsJsonObject().addProperty("featured", false);
        }
        // The request log is cleared so the count below covers only this refresh.
        host.server.requests.clear();
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipe_container);
        // The spinner is set first, as a real pull would, before the listener is fired through the
        // private mListener field.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        Host.run(Duration.ofSeconds(3));
        // A refresh sends exactly three API requests, one per home section.
        assertEquals(3, host.server.requests.stream().filter(request -> request.contains("/wp-json/")).count());
        assertEquals(View.GONE, main.findViewById(R.id.ln_slider).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ln_movies).getVisibility());

        // With the server down, the next refresh fails and the movie and series sections must both
        // hide.
        host.server.stop();
        ((SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        Host.until(() -> main.findViewById(R.id.ln_movies).getVisibility() == View.GONE
                && main.findViewById(R.id.ln_series).getVisibility() == View.GONE);
    }

    @Test
    public void searchShowsResultsInThreeColumnsAndOpensByType() {
        BottomNavActivity main = openMain();
        tap(main, R.id.img_search);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextSearch)).setText("la fron");
        dialog.findViewById(R.id.btn_search).performClick();
        RecyclerView results = dialog.findViewById(R.id.recycler_view_search);
        Host.until(() -> results.getAdapter() != null);
        // Results are laid out three per row.
        assertEquals(3, ((GridLayoutManager) results.getLayoutManager()).getSpanCount());
        assertEquals(1, results.getAdapter().getItemCount());
        // The query goes to the lasts endpoint with the space percent-encoded, so it must end with
        // "search=la%20fron".
        assertTrue(host.server.requests.stream().anyMatch(request -> request.contains("/lasts?") && request.endsWith("search=la%20fron")));
        tapRow(results, 0);
        Intent opened = Host.nextStarted();
        // The single result is a series, so it opens the series details screen with its post id.
        assertEquals(SeriesDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("201", opened.getStringExtra("postId"));

        host.server.stop();
        // A failed search hides the results list.
        dialog.findViewById(R.id.btn_search).performClick();
        Host.until(() -> results.getVisibility() == View.GONE);
    }

    @Test
    public void genresTabListsGenresWithPostsAndOpensTheirMovies() {
        BottomNavActivity main = openMain();
        tap(main, R.id.navigation_search);
        Host.run(Duration.ofSeconds(3));
        RecyclerView genres = main.findViewById(R.id.recycler_view_generos);
        assertEquals(View.VISIBLE, genres.getVisibility());
        // Only genres that have posts are listed, in this order.
        assertEquals(List.of("Acción", "Drama", "Comedia", "Terror"), titles(genres));
        tapRow(genres, 1);
        Intent opened = Host.nextStarted();
        assertEquals("movie", opened.getStringExtra("postType"));
        // The second genre row opens its movies with genre id "2".
        assertEquals("2", opened.getStringExtra("generoId"));
    }

    @Test
    public void favouritesTabShowsTheSavedFavourites() {
        BottomNavActivity main = openMain();
        tap(main, R.id.navigation_favorites);
        Host.run(Duration.ofMillis(500));
        // No favourites are stored yet, so the grid starts empty.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recycler_view_movies)).getAdapter().getItemCount());
        FavoritesDatabase database = new FavoritesDatabase(main);
        for (String[] post : new String[][]{{"102", "Risas en Marte", "movie"}, {"201", "La Frontera", "serie"}}) {
            ContentValues values = new ContentValues();
            values.put("content_id", post[0]);
            values.put("content_title", post[1]);
            values.put("content_type", post[2]);
            values.put("content_imagen", host.server.baseUrl() + "/images/poster-" + post[0] + ".png");
            // Each favourite row is keyed by its post id in the tbl_fav table.
            database.insertRow(values, post[0], "tbl_fav");
        }
        // Leaving the tab and coming back makes it read the database again.
        tap(main, R.id.navigation_home);
        Host.run(Duration.ofMillis(200));
        tap(main, R.id.navigation_favorites);
        Host.run(Duration.ofMillis(500));
        RecyclerView favourites = main.findViewById(R.id.recycler_view_movies);
        assertEquals(3, ((GridLayoutManager) favourites.getLayoutManager()).getSpanCount());
        // Favourites show in the order they were inserted, movie and series mixed.
        assertEquals(List.of("Risas en Marte", "La Frontera"), titles(favourites));
    }

    @Test
    public void eachTabReplacesTheOthersAndHomeIsNotAddedTwice() {
        AdUtils.adProvider = "none";
        // setup() runs the full create-start-resume cycle, and the controller is kept so the
        // activity can be recreated later.
        ActivityController<BottomNavActivity> controller = Robolectric.buildActivity(BottomNavActivity.class).setup();
        BottomNavActivity main = controller.get();
        int[] tabs = {R.id.navigation_search, R.id.navigation_favorites, R.id.navigation_download, R.id.navigation_home};
        String[] tags = {"ExploradorFragment", "FavoritosFragment", "MyVideosFragment", "HomeFragment"};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            Host.run(Duration.ofMillis(200));
            // Each tab must replace the previous fragment, so there is only ever one.
            assertEquals(1, main.getSupportFragmentManager().getFragments().size());
            assertEquals(tags[i], main.getSupportFragmentManager().getFragments().get(0).getTag());
        }
        // After a recreate the restored fragment must not be joined by a second home fragment.
        controller.recreate();
        Host.run(Duration.ofMillis(200));
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
