/*
 * Shows a movie's detail screen. onCreate binds the views and starts a native ad load for the
 * provider named in AdUtils.adProvider. When the launching Intent carries extras, it calls
 * loadMovie with a path built from the postId extra. loadMovie shows the loading overlay and
 * queues a Volley GET; the response callback parses the JSON, fills the title, description,
 * subtitle, images and related-movies row, reads the favorite state from FavoritesDatabase, and
 * attaches the action listeners. A network error or any exception while parsing switches the
 * overlay to a retry row that repeats loadMovie with the same arguments, so the view fields bound
 * in onCreate must exist before loadMovie runs.
 */
package com.privonor.peliculasyseriesgratishd.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privonor.peliculasyseriesgratishd.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.zenvovel.ads.natives.GoogleNativeAd;

import app.ads.AdUtils;
import app.ads.BannerNativeAdLoader;
import app.ads.NativeAdHolder;
import app.ads.NativeAdLoader;
import app.shared.core.ads.ZenvovelNativeAdListener;
import app.database.FavoritesDatabase;
import app.files.ContentItem;
import app.listeners.MovieAutoHideTimer;
import app.listeners.MovieDownloadClickListener;
import app.listeners.MovieFavoriteClickListener;
import app.listeners.MoviePlayClickListener;
import app.listeners.MovieShareClickListener;
import app.listeners.MovieWatchClickListener;
import app.listeners.TrailerClickListener;
import app.ui.RelatedMoviesAdapter;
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

public class MoviesDetailActivity extends AppCompatActivity {

    public ImageView backButton, backButtonSecondary, posterImage, backgroundImage, favoriteIcon;
    public LinearLayout playLayout, shareLayout, favoriteLayout, relatedLayout, downloadLayout;
    /**
     * Opened in onCreate and queried in the response callback with the movie's ID against table
     * tbl_fav to choose the heart icon.
     */
    public FavoritesDatabase favoriteDb;
    public static final int zeroIndex = 0;
    /**
     * Recreated empty at the start of every loadMovie call, so a retry does not add entries on top
     * of an earlier partial list; it is filled from the response's related array and handed to
     * RelatedMoviesAdapter.
     */
    public ArrayList<ContentItem> relatedItems;
    public RelativeLayout loadingLayout;
    public TextView titleText, descriptionText, subtitleText, loadingText;
    public LottieAnimationView loadingAnimation;
    public LinearLayout retryLayout;
    public RecyclerView relatedRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView or Android throws;
        // FLAG_LAYOUT_NO_LIMITS lets the layout extend under the system bars.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_movies_detail);

        // Initialize Database
        favoriteDb = new FavoritesDatabase(this);

        // Initialize Views
        loadingLayout = findViewById(R.id.rl_loading);
        retryLayout = findViewById(R.id.ln_retry);
        relatedLayout = findViewById(R.id.ln_related);
        playLayout = findViewById(R.id.ln_play);
        shareLayout = findViewById(R.id.ln_share);
        favoriteLayout = findViewById(R.id.ln_favorito);
        relatedRecycler = findViewById(R.id.recycler_view_related);
        downloadLayout = findViewById(R.id.ln_download);
        ImageView playIcon = findViewById(R.id.img_play);
        posterImage = findViewById(R.id.img_poster);
        backgroundImage = findViewById(R.id.img_bg);
        ImageView backgroundView = findViewById(R.id.imgBackground);
        favoriteIcon = findViewById(R.id.img_favorite);

        // Back Button Listeners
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

        // Title, Description, Loading Views
        titleText = findViewById(R.id.txt_post_title);
        descriptionText = findViewById(R.id.txt_post_desc);
        subtitleText = findViewById(R.id.txt_post_subtitle);
        loadingText = findViewById(R.id.txt_laoding);
        loadingAnimation = findViewById(R.id.animation_view);

        // Handle Intent
        Intent intent = getIntent();
        // Without extras nothing is loaded: no ad is requested and no request is sent, so the
        // screen stays as inflated.
        if (intent.getExtras() != null) {
            // Ad setup sits in its own try, so any exception it throws is swallowed and the movie
            // data below still loads.
            try {
                // Load Ads
                if (AdUtils.adProvider.equals("zenvovel")) {
                    FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
                    // The Google native ad is kept in the static BannerNativeAdLoader.nativeAd, so
                    // it outlives this activity and is replaced each time this branch runs.
                    BannerNativeAdLoader.nativeAd = new GoogleNativeAd(this,
                            getString(R.string.zenvovel_native), new ZenvovelNativeAdListener(this, adContainer, "medium"));
                    BannerNativeAdLoader.nativeAd.load();
                } else if (AdUtils.adProvider.equals("facebook")) {
                    NativeAdLayout adContainer = findViewById(R.id.native_banner_ad_container);
                    NativeAd nativeAd = new NativeAd(this, getString(R.string.facebook_native_medium_ad));
                    // The Facebook ad is likewise kept in the static NativeAdHolder.nativeAd,
                    // while NativeAdLoader gets the container and this activity and listens for
                    // the load result.
                    NativeAdHolder.nativeAd = nativeAd;
                    NativeAdLoader adLoader = new NativeAdLoader(adContainer, MoviesDetailActivity.this);
                    nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adLoader).build());
                }
            } catch (Exception ignored) {
            }

            // Load Movie Data, whether or not the ad could be set up
            String postId = "movie/post-" + intent.getStringExtra("postId");
            loadMovie(this, postId);
        }
    }

    /**
     * Load movie details from the server
     */
    public final void loadMovie(final Activity activity, final String postUrl) {
        // Puts the screen back into its loading state before each request: the related row is
        // shown again and the retry row hidden, which undoes an earlier error state when this runs
        // from the retry click.
        relatedItems = new ArrayList<>();
        relatedLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingText.setText(R.string.cargando);

        // Retry Listener
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying reuses the same activity and path; the click listener is replaced on
                // each call, so only one is ever attached.
                loadMovie(activity, postUrl);
            }
        });

        // Request JSON Data
        RequestQueue requestQueue = AppHelper.getRequestQueue(this);
        // buildApiUrlR2 turns the relative post path into the full URL that the GET request uses.
        String movieUrl = AdUtils.buildApiUrlR2(postUrl);
        // The success listener is an anonymous MovieDetailsContext built with both the activity
        // and this instance; the click listeners created inside onResponse receive this listener
        // object as their first argument, not the activity.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, movieUrl,
                new MovieDetailsContext(activity, MoviesDetailActivity.this) {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RES", response);
                        try {
                            // Any missing key or wrong JSON type read below throws into the catch
                            // and shows the retry state, so the response must contain every field
                            // used here.
                            JsonObject movieData = JsonParser.parseString(response).getAsJsonObject();

                            // Set Title and Description
                            titleText.setText(Html.fromHtml(movieData.get("post_title").getAsString()).toString());
                            // The replace removes the two-character sequence backslash followed by
                            // n that appears literally in the text; real newline characters are
                            // left alone.
                            descriptionText.setText(Html.fromHtml(movieData.get("post_content").getAsString().replace("\\n", "")).toString());

                            // Load Background and Poster with Glide
                            RequestOptions blurOptions = RequestOptions.bitmapTransform(new BlurTransformation(25, 2));
                            Glide.with(activity)
                                    .load(movieData.get("fondo").getAsString())
                                    .apply(blurOptions)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(backgroundImage);
                            Glide.with(activity)
                                    .load(movieData.get("foto").getAsString())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(posterImage);

                            // Prepare Item Data
                            final String postId = movieData.get("ID").getAsString();
                            final String postType = movieData.get("post_type").getAsString();
                            final String postTitle = movieData.get("post_title").getAsString();

                            // Load Related Items
                            final JsonArray relatedArray = movieData.getAsJsonArray("related");
                            // An empty related array hides the related row; a missing related key
                            // makes getAsJsonArray return null, so size() throws and the error
                            // state is shown.
                            if (relatedArray.size() == 0 || relatedArray.equals(null)) {
                                relatedLayout.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < relatedArray.size(); i++) {
                                JsonObject relatedItem = relatedArray.get(i).getAsJsonObject();
                                // Each related entry becomes a ContentItem with an empty first
                                // field, its id, the fixed type movie and its imagen URL; an entry
                                // without id or imagen throws and aborts the whole screen.
                                relatedItems.add(new ContentItem("",
                                        relatedItem.get("id").getAsString(),
                                        "movie",
                                        relatedItem.get("imagen").getAsString()));
                            }

                            // Set Subtitle (Duration, Genres)
                            String subtitle = Html.fromHtml(movieData.get("duration").getAsString()).toString();
                            JsonArray genresArray = movieData.getAsJsonArray("generos");
                            if (genresArray.size() == 0 || genresArray.equals(null)) {
                            }
                            for (int i = 0; i < genresArray.size(); i++) {
                                subtitle += " • " + genresArray.get(i).getAsJsonObject().get("name").getAsString();
                            }
                            subtitleText.setText(subtitle + " • HD");

                            // Setup Related Movies RecyclerView
                            RelatedMoviesAdapter relatedAdapter = new RelatedMoviesAdapter(activity, relatedItems);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(
                                    MoviesDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            relatedRecycler.setLayoutManager(layoutManager);
                            relatedRecycler.setAdapter(relatedAdapter);

                            // Set Favorite Status
                            if (favoriteDb.containsRow(movieData.get("ID").getAsString(), "tbl_fav")) {
                                favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart));
                                favoriteIcon.setColorFilter(ContextCompat.getColor(activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
                            } else {
                                favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart_outline));
                                favoriteIcon.setColorFilter(ContextCompat.getColor(activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
                            }

                            // Set Button Listeners
                            favoriteLayout.setOnClickListener(new MovieFavoriteClickListener(this, movieData));
                            shareLayout.setOnClickListener(new MovieShareClickListener(this, postTitle));

                            // Handle Play Button Based on Settings
                            if (AdUtils.strictModeValue) {
                                if (AdUtils.hasSocialAppInstalled(activity)) {
                                    playLayout.setVisibility(View.VISIBLE);
                                    downloadLayout.setVisibility(View.VISIBLE);
                                    playLayout.setOnClickListener(new MoviePlayClickListener(this, postId, postType, postTitle));
                                } else {
                                    playLayout.setVisibility(View.VISIBLE);
                                    playLayout.setOnClickListener(new TrailerClickListener(this, movieData, postTitle));
                                }
                            } else {
                                playLayout.setVisibility(View.VISIBLE);
                                downloadLayout.setVisibility(View.VISIBLE);
                                playLayout.setOnClickListener(new MovieWatchClickListener(this, postId, postType, postTitle));
                            }

                            // Download Button Listener
                            downloadLayout.setOnClickListener(new MovieDownloadClickListener(this, postId, postType, postTitle));

                            // Start auto-hide timer
                            MovieAutoHideTimer autoHideTimer = new MovieAutoHideTimer(this, 2000L, 1000L);
                            autoHideTimer.start();
                        } catch (Exception e) {
                            // A parse failure ends in the error state: the overlay stays visible
                            // with the animation hidden, the retry row is shown and the related
                            // row is hidden.
                            e.printStackTrace();
                            relatedLayout.setVisibility(View.GONE);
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
                        // A network failure produces the same layout as a parse failure.
                        relatedLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadingAnimation.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.VISIBLE);
                        loadingText.setText(R.string.error_loading_text);
                    }
                });
        // Volley runs the request in the background and calls both listeners on the main thread,
        // where the view updates above are allowed.
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and only a denial of its first permission shows a toast;
        // an empty grantResults, as from a cancelled request, is skipped.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "Permission Denied, You cannot use local drive .", Toast.LENGTH_LONG).show();
        }
    }
}
