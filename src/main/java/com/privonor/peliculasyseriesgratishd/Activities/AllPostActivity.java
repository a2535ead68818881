/*
 * Shows a three-column grid of posts, either the saved favorites read from FavoritesDatabase or
 * pages of 30 fetched as JSON over HTTP for one post type and an optional genre. onCreate reads
 * the intent extras and then either calls loadPosts or loads the favorites and calls setupGrid
 * directly. loadPosts appends each parsed page to the shared posts list: the first page that has
 * items builds the grid through setupGrid, and later pages only notify the adapter. Whether the
 * adapter is null is what tells loadPosts that it is on its first page. setupGrid makes null
 * entries span the full row and, except for favorites, attaches a scroll listener that sets page
 * and calls loadPosts again until reachedEnd is set.
 */
package com.privonor.peliculasyseriesgratishd.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privonor.peliculasyseriesgratishd.R;

import app.ads.AdUtils;
import app.ads.EndlessScrollListener;
import app.database.FavoritesDatabase;
import app.files.ContentItem;
import app.listeners.CountdownTimer;
import app.ui.PostAdapter;
import app.shared.core.AppHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class AllPostActivity extends AppCompatActivity {

    public ScrollView scrollView;
    public LottieAnimationView loadingAnimation, loadingMoreAnimation;

    /**
     * genreQuery is appended as-is to the request URL, so it is either empty or a complete
     * "&genero=..." parameter.
     */
    public String postType, genreQuery = "";

    public RecyclerView recyclerView;

    public ArrayList<ContentItem> posts;
    public PostAdapter adapter;

    /**
     * Set only by an empty response that arrives after the grid exists; once true, the scroll
     * listener stops asking for more pages.
     */
    public Boolean reachedEnd = false;
    public int page = 1;

    public TextView titleView;
    public View rootView;
    public ImageView backButton;
    public FavoritesDatabase adapterHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_post);

        rootView = getWindow().getDecorView().getRootView();
        adapterHelper = new FavoritesDatabase(this);

        scrollView = findViewById(R.id.sc_0);
        loadingAnimation = findViewById(R.id.animation_view);
        loadingMoreAnimation = findViewById(R.id.animation_view_loading_more);
        LinearLayout parent = (LinearLayout) findViewById(R.id.ln_movies);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_movies);
        backButton = findViewById(R.id.img_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllPostActivity.this.onBackPressed();
            }
        });

        titleView = findViewById(R.id.txt_title);

        Intent i = getIntent();
        if (i.getExtras() != null) {
            postType = i.getStringExtra("postType");
            // For a generoId of "5" this gives "&genero=5"; without that extra no genre filter is
            // sent.
            genreQuery = i.getStringExtra("generoId") != null ? "&genero=" + i.getStringExtra("generoId") : "";
            // The favorites title string passes through unchanged, "movie" shows the movies title,
            // and any other type shows the series title.
            String typeTitle = postType.equals(getString(R.string.favoritos)) ? postType : postType.equals("movie") ? getString(R.string.peliculas) : getString(R.string.series);
            titleView.setText(typeTitle);
        }

        scrollView.setVisibility(View.GONE);
        loadingAnimation.setVisibility(View.VISIBLE);

        // The favorites list comes from the local database in one read, so it skips the network
        // and the paging entirely.
        if (!postType.equals(getString(R.string.favoritos))) {
            loadPosts();
        } else {
            loadingMoreAnimation.setVisibility(View.VISIBLE);
            posts = new ArrayList<ContentItem>();
            posts.clear();
            posts = adapterHelper.getFavorites();

            setupGrid();
        }

        new CountdownTimer(this, 3000, 1000).start();
    }

    public final void loadPosts() {
        // A null adapter means no grid has been built yet, so paging restarts at page 1 with a new
        // list; otherwise this is a later page and only the loading-more animation is shown.
        if (adapter == null) {
            page = 1;
            posts = new ArrayList<>();
            posts.clear();
        } else {
            loadingMoreAnimation.setVisibility(View.VISIBLE);
        }

        // For postType "movie", page 2 and genre 5 this requests
        // "...?pt=movie&posts_per_page=30&page=2&genero=5".
        String url = "https://content-server.example/wp-json/wp/v2/lasts?pt=" + postType + "&posts_per_page=30&page=" + page + genreQuery;
        RequestQueue queue = AppHelper.getRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String res = (String) response;
                        Log.d("RES", res);
                        try {
                            JsonArray array = JsonParser.parseString(res).getAsJsonArray();
                            // An empty first page leaves reachedEnd false and builds no grid; only
                            // an empty later page ends the paging.
                            if (array.size() == 0 || array.equals(null))  {
                                if (adapter != null) {
                                    reachedEnd = true;
                                }
                            }

                            for (int i = 0; i < array.size(); i++) {
                                JsonObject object = array.get(i).getAsJsonObject();

                                // An ad placeholder (null) goes before item 12 and item 24, so a
                                // full page of 30 holds 32 entries; i restarts at 0 on each page,
                                // so every page gets its own slots.
                                if ((i % 12) == 0 && i != 0) {
                                    if (!AdUtils.adProvider.equals("none")) {
                                        posts.add(null);
                                    }
                                }

                                // Each object needs title, pid, post_type and imagen as strings; a
                                // missing field throws into the catch below, and the items already
                                // added from that page stay in the list.
                                posts.add(
                                        new ContentItem(
                                                object.get("title").getAsString(),
                                                object.get("pid").getAsString(),
                                                object.get("post_type").getAsString(),
                                                object.get("imagen").getAsString()
                                        )
                                );
                            }

                            // Only a first page with at least one entry builds the grid.
                            if (adapter == null) {
                                if (posts.size() != 0) {
                                    setupGrid();
                                }
                            } else {
                                loadingMoreAnimation.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            // Parse failures hide the scroll view unless the body was literally
                            // "[]".
                            if (!res.equals("[]")) {
                                scrollView.setVisibility(View.GONE);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed later page keeps the pages already shown.
                        if (adapter == null) scrollView.setVisibility(View.GONE);
                        // The loading-more animation is hidden whichever page failed.
                        loadingMoreAnimation.setVisibility(View.GONE);
                    }
                }
        );

        queue.add(request);
    }

    /**
     * Builds the adapter over the current posts list and the 3-column grid; it must be called
     * once, after posts holds the first page or the favorites, because later pages only call
     * notifyDataSetChanged on this adapter.
     */
    public final void setupGrid() {
        loadingMoreAnimation.setVisibility(View.GONE);
        adapter = new PostAdapter(AllPostActivity.this, posts);
        recyclerView.setAdapter(adapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(AllPostActivity.this, 3);

        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Null entries are the ad slots, so they take all 3 columns while each post takes
                // 1.
                if (posts.get(position) == null) {
                    return 3;
                }
                return 1;
            }
        });

        if (!postType.equals(getString(R.string.favoritos))) {
            recyclerView.addOnScrollListener(new PostScrollListener(AllPostActivity.this, gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Page 1 is already loaded before the listener exists, so only higher page
                    // numbers trigger a request; the field is set first because loadPosts reads it
                    // to build the URL.
                    if (!reachedEnd && page > 1) {
                        AllPostActivity.this.page = page;
                        loadPosts();
                    }
                }
            });
        }
    }

    /**
     * The endless scroll listener of this screen: it knows the activity whose posts it pages.
     */
    public abstract static class PostScrollListener extends EndlessScrollListener {
        /**
         * The activity whose posts this listener pages.
         */
        public final AllPostActivity activity;

        /**
         * A GridLayoutManager is a LinearLayoutManager, so the grid's manager can be passed
         * straight to EndlessScrollListener.
         */
        public PostScrollListener(AllPostActivity activity, LinearLayoutManager layoutManager) {
            super(layoutManager);
            this.activity = activity;
        }

        /**
         * Called by EndlessScrollListener with the page number to load and the current item count.
         */
        public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
    }
}
