/*
 * Lists the playable links for a movie or a series episode and hands them to DetailScreen as
 * RecyclerView items. onCreate binds the views, loads a banner for the configured ad provider,
 * then takes one of two paths based on the Intent. For postType serie it reads the links already
 * held in EpisodeAdapter.episodes at the given position and calls loadSeriesLinks; for any other
 * type it fetches the post through Volley in loadPost. Both paths keep only links whose lowercased
 * server name contains florencia or latam, add them to the shared serverList, and finish in
 * showServers, which sorts, binds the adapter and reveals the content after a two-second timer.
 */
package com.privonor.peliculasyseriesgratishd.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privonor.peliculasyseriesgratishd.R;

import app.ads.BannerNativeAdLoader;
import app.ads.NativeAdBanner;
import app.files.ContentInfo;
import app.shared.core.listeners.ServerComparator;
import app.ui.DetailScreen;
import app.ui.EpisodeAdapter;
import app.ads.AdUtils;
import app.shared.core.AppHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.Collections;

public class SelectServersActivity extends AppCompatActivity {

    public ImageView backButton, backButtonSecondary, backgroundImage;
    public LinearLayout contentLayout, retryLayout;
    public RelativeLayout loadingLayout;
    public RecyclerView serverRecycler;
    public TextView titleText, loadingText;
    public LottieAnimationView loadingAnimation;
    /**
     * Rebuilt empty at the start of loadPost and loadSeriesLinks, filled there, then sorted and
     * passed to DetailScreen by showServers.
     */
    public ArrayList<ContentInfo> serverList;
    /**
     * Set only on the series path, to the link array of the chosen episode.
     */
    public JsonArray serverLinks;
    /**
     * Set only on the non-series path; on the series path it stays null and is still passed to
     * DetailScreen.
     */
    public String postId;
    public static final int zeroIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before setContentView; the flag lets the layout draw
        // under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_select_servers);

        // Initialize views
        loadingLayout = findViewById(R.id.rl_loading);
        retryLayout = findViewById(R.id.ln_retry);
        backgroundImage = findViewById(R.id.imgBackground);

        // Back button listeners
        backButton = findViewById(R.id.img_back_0);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        backButtonSecondary = findViewById(R.id.img_back_1);
        backButtonSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Other views
        titleText = findViewById(R.id.txt_post_title);
        loadingText = findViewById(R.id.txt_laoding);
        loadingAnimation = findViewById(R.id.animation_view);
        serverRecycler = findViewById(R.id.recycler_view);
        contentLayout = findViewById(R.id.ln_0);

        // Load ads based on provider
        if (AdUtils.adProvider.equals("zenvovel")) {
            // Ad loading here has no surrounding try, so an exception from either loader
            // propagates out of onCreate before the Intent is handled.
            BannerNativeAdLoader.loadBanner(this, findViewById(R.id.fl_adplaceholder));
        } else if (AdUtils.adProvider.equals("facebook")) {
            NativeAdBanner.loadNativeBannerAd(this, findViewById(R.id.native_banner_ad_container));
        }

        // Handle intent data
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // A postType of exactly serie selects the in-memory episode links; any other value
            // becomes the URL prefix for a fetch.
            String postType = intent.getStringExtra("postType");
            boolean isSerie = postType.equals("serie");
            try {
                if (isSerie) {
                    // position indexes the static EpisodeAdapter.episodes list, so that list must
                    // already be filled before this screen opens; a bad index throws and the catch
                    // below swallows it, leaving nothing loaded.
                    int position = intent.getIntExtra("position", 0);
                    serverLinks = EpisodeAdapter.episodes.get(position).episodeLinks;
                    Log.e("ARRAYLIST", serverLinks.toString());
                    loadSeriesLinks(serverLinks, intent.getStringExtra("actionType"), intent.getStringExtra("postTitle"));
                } else {
                    postId = intent.getStringExtra("postId");
                    // The path is the post type, then /post-, then the id; for example, movie and
                    // 42 give movie/post-42.
                    loadPost(this, postType + "/post-" + postId, intent.getStringExtra("actionType"));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Load post data and server links from the server
     */
    public final void loadPost(final Activity activity, String postUrl, final String actionType) {
        // Resets to the loading state so that a retry clears an earlier error display and an
        // earlier list.
        serverList = new ArrayList<>();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingText.setText(R.string.cargando);

        // Retry button listener
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry click repeats the fetch with the same URL and action type; the
                // listener is replaced on each call.
                loadPost(activity, postUrl, actionType);
            }
        });

        // Fetch post data using Volley
        RequestQueue queue = AppHelper.getRequestQueue(this);
        // buildApiUrlR2 turns the relative path into the full request URL.
        String fullUrl = AdUtils.buildApiUrlR2(postUrl);
        StringRequest request = new StringRequest(Request.Method.GET, fullUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RES", response);
                        try {
                            // Any missing field or wrong type read outside the inner quality try
                            // throws into the catch and shows the retry row.
                            JsonObject jsonResponse = JsonParser.parseString(response).getAsJsonObject();
                            titleText.setText(jsonResponse.get("post_title").getAsString());
                            // Here the foto image, blurred with radius 25 after downsampling by 2,
                            // becomes the screen background.
                            RequestOptions blurOptions = RequestOptions.bitmapTransform(new BlurTransformation(25, 2));
                            Glide.with(activity)
                                    .load(jsonResponse.get("foto").getAsString())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .apply(blurOptions)
                                    .into(backgroundImage);

                            // Process server links
                            JsonArray links = jsonResponse.getAsJsonArray("enlaces");
                            // An empty enlaces array yields a single placeholder entry named 404
                            // NOT FOUND, with data 0 and warning signs for quality and language.
                            if (links.size() == 0) {
                                serverList.add(new ContentInfo("404 NOT FOUND", "0", "⚠", "⚠"));
                            } else {
                                for (int i = 0; i < links.size(); i++) {
                                    JsonObject link = links.get(i).getAsJsonObject();
                                    String data;
                                    // The server name is lowercased and must contain florencia or
                                    // latam, so Florencia HD and LATAM 2 pass and every other link
                                    // is skipped; if all are skipped, serverList stays empty and
                                    // an empty list is shown.
                                    if (link.get("server").getAsString().toLowerCase().contains("florencia") ||
                                            link.get("server").getAsString().toLowerCase().contains("latam")) {
                                        String serverName;
                                        if (link.get("server").getAsString() != null) {
                                            serverName = link.get("server").getAsString();
                                        } else {
                                            serverName = getString(R.string.app_name) + " Server";
                                        }
                                        if (link.get("url") != null && !link.get("url").isJsonNull()) {
                                            data = link.get("url").getAsString();
                                        } else {
                                            data = "";
                                        }
                                        String resolution;
                                        // quality has its own try, so a missing or non-string
                                        // value becomes "". A missing or null url or lang becomes
                                        // "" too.
                                        try {
                                            if (link.get("quality").getAsString() != null) {
                                                resolution = link.get("quality").getAsString();
                                            } else {
                                                resolution = "";
                                            }
                                        } catch (Exception e) {
                                            resolution = "";
                                        }
                                        String langCode;
                                        if (link.get("lang") != null && !link.get("lang").isJsonNull()) {
                                            langCode = link.get("lang").getAsString();
                                        } else {
                                            langCode = "";
                                        }
                                        // ContentInfo takes the server name, URL, quality and
                                        // language, in that order.
                                        serverList.add(new ContentInfo(serverName, data, resolution, langCode));
                                    }
                                }
                            }

                            // Get additional post details
                            String postTypeValue = jsonResponse.get("post_type").getAsString();
                            String postTitle = jsonResponse.get("post_title").getAsString();
                            // showServers runs only after the whole link array has been processed
                            // without an exception.
                            showServers(actionType, postTypeValue, postTitle);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The error state keeps the overlay visible, hides the animation and
                            // shows the retry row.
                            loadingLayout.setVisibility(View.VISIBLE);
                            loadingAnimation.setVisibility(View.GONE);
                            retryLayout.setVisibility(View.VISIBLE);
                            loadingText.setText(R.string.error_loading_text);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure shows the same retry layout as a parse failure.
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadingAnimation.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.VISIBLE);
                        loadingText.setText(R.string.error_loading_text);
                    }
                });
        queue.add(request);
    }

    /**
     * Load series episode links
     */
    public final void loadSeriesLinks(final JsonArray links, final String actionType, final String postTitle) {
        // Applies the same filtering and building as loadPost, but without a network call: the
        // links arrive already parsed, and the post type passed on is fixed to serie.
        serverList = new ArrayList<>();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingText.setText(R.string.cargando);

        // Retry button listener
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry click reruns with the same link array, so a failure caused by that
                // data happens again.
                loadSeriesLinks(links, actionType, postTitle);
            }
        });

        try {
            if (links.size() == 0) {
                serverList.add(new ContentInfo("404 NOT FOUND", "0", "⚠", "⚠"));
            } else {
                for (int i = 0; i < links.size(); i++) {
                    JsonObject link = links.get(i).getAsJsonObject();
                    String data;
                    // Same filter as loadPost: the lowercased server name must contain florencia
                    // or latam, and a missing server key throws.
                    if (link.get("server").getAsString().toLowerCase().contains("florencia") ||
                            link.get("server").getAsString().toLowerCase().contains("latam")) {
                        String serverName;
                        if (link.get("server").getAsString() != null) {
                            serverName = link.get("server").getAsString();
                        } else {
                            serverName = getString(R.string.app_name) + " Server";
                        }
                        // Unlike loadPost, url and lang are read without a presence check, so a
                        // kept link that lacks either key throws into the outer catch and the
                        // whole list falls back to the retry state.
                        if (link.get("url").getAsString() != null) {
                            data = link.get("url").getAsString();
                        } else {
                            data = "";
                        }
                        String resolution;
                        // quality has its own try, so a missing or non-string value becomes an
                        // empty string instead of aborting the list.
                        try {
                            if (link.get("quality").getAsString() != null) {
                                resolution = link.get("quality").getAsString();
                            } else {
                                resolution = "";
                            }
                        } catch (Exception e) {
                            resolution = "";
                        }
                        String langCode;
                        if (link.get("lang").getAsString() != null) {
                            langCode = link.get("lang").getAsString();
                        } else {
                            langCode = "";
                        }
                        serverList.add(new ContentInfo(serverName, data, resolution, langCode));
                    }
                }
            }
            // The post type is fixed to serie because episode links carry no post_type of their
            // own.
            showServers(actionType, "serie", postTitle);
        } catch (Exception e) {
            // Any exception while building the list shows the retry row instead of the servers.
            e.printStackTrace();
            loadingLayout.setVisibility(View.VISIBLE);
            loadingAnimation.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            loadingText.setText(R.string.error_loading_text);
        }
    }

    /**
     * Display the list of servers in a RecyclerView
     */
    public final void showServers(String actionType, String postType, String postTitle) {
        // Sort server list in reverse order
        Collections.sort(serverList, Collections.reverseOrder(ServerComparator.comparator));
        // A one-column grid lays the servers out as a vertical list.
        serverRecycler.setLayoutManager(new GridLayoutManager(this, 1));

        // Set adapter
        DetailScreen adapter = new DetailScreen(this, actionType, postType, postTitle, postId, serverList);
        serverRecycler.setAdapter(adapter);

        // Show content with a brief delay
        CountDownTimer timer = new CountDownTimer(2000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        };
        timer.start();
    }
}
