/*
 * Shows one series and its seasons. onCreate binds the views and, when the launching intent has
 * extras, turns the "postId" extra into a "serie/post-" path for loadSeries. loadSeries shows a
 * loading overlay and sends a Volley GET. A good response fills the text, images, genre line,
 * share and favourite buttons and one tab per season, then hands the raw body to setupPager, which
 * attaches the tab and page listeners and installs a SeasonPagerAdapter. A parse failure or
 * network error turns the overlay into a retry button that calls loadSeries again with the same
 * path.
 */
package com.privonor.peliculasyseriesgratishd.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.privonor.peliculasyseriesgratishd.R;
import com.privonor.peliculasyseriesgratishd.Utils.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import app.ads.AdUtils;
import app.database.FavoritesDatabase;
import app.listeners.SeriesAutoHideTimer;
import app.listeners.SeriesFavoriteClickListener;
import app.listeners.SeriesShareClickListener;
import app.listeners.SeriesTabListener;
import app.listeners.SeriesTabPageListener;
import app.movies.ui.EpisodesFragment;
import app.shared.core.AppHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class SeriesDetailsActivity extends AppCompatActivity {

    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    public androidx.appcompat.app.ActionBar actionBar;
    public Toolbar toolbar;
    /**
     * Set from each response body that parses as a JSON object, before any field is read, so it
     * keeps that value even when a later step of the same response fails.
     */
    public JsonObject postJson;
    public TextView titleText, titleText2, descriptionText, subtitleText, loadingText;
    public ImageView backgroundImage, posterImage, backButton, favoriteIcon;
    public LinearLayout shareLayout, favoriteLayout, retryLayout;
    public RelativeLayout loadingLayout;
    public LottieAnimationView loadingAnimation;
    public FavoritesDatabase database;
    public static final int DEFAULT_POSITION = 0;

    /**
     * Index of the tab that setupPager selects; as an int field it starts at 0, the first season.
     */
    public int currentTab;

    public SeriesDetailsActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires this before setContentView, so it must stay above that call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the window's layout extend past the screen bounds, so content can draw under the
        // system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_series);
        // Opened here because each successful response queries it for the favourite state.
        database = new FavoritesDatabase(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        // The toolbar was just installed as the action bar, so getSupportActionBar does not return
        // null at this point.
        actionBar.setDisplayHomeAsUpEnabled(true);

        loadingLayout = findViewById(R.id.rl_loading);
        retryLayout = findViewById(R.id.ln_retry);
        shareLayout = findViewById(R.id.ln_share);
        favoriteLayout = findViewById(R.id.ln_favorito);

        backgroundImage = findViewById(R.id.imgBackground);

        favoriteIcon = findViewById(R.id.img_favorite);

        backButton = findViewById(R.id.img_back_1);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleText = findViewById(R.id.txt_post_title);

        titleText2 = findViewById(R.id.txt_post_title_2);

        descriptionText = findViewById(R.id.txt_post_desc);

        subtitleText = findViewById(R.id.txt_post_subtitle);

        loadingText = findViewById(R.id.txt_laoding);
        loadingAnimation = findViewById(R.id.animation_view);

        /**
         * The image showing the imgage of the series poster
         */
        posterImage = findViewById(R.id.img_poster);

        /**
         * The tab layout selecting the seasons
         */
        tabLayout = findViewById(R.id.tabs);

        /**
         * The view pager to change view of the seasons
         */
        viewPager = findViewById(R.id.view_pager);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String path;
        // With no extras nothing is requested. With extras but no "postId", getStringExtra yields
        // null and string concatenation turns the path into "serie/post-null". Exceptions thrown
        // here are swallowed.
        if (extras != null) {
            try {
                path = "serie/post-" + intent.getStringExtra("postId");
                loadSeries(this, path);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Runs first from onCreate and again from each retry click. Every call resets the overlay to
     * its loading state before it queues the request, and each success rebuilds the header,
     * buttons and tabs.
     */
    public final void loadSeries(final Activity activity, final String path) {
        new ArrayList<>();

        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingText.setText(R.string.cargando);

        // The listener is set again on every call with the same activity and path, so a retry
        // repeats exactly this request.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSeries(activity, path);
            }
        });

        RequestQueue queue = AppHelper.getRequestQueue(this);
        String url = AdUtils.buildApiUrlR2(path);
        // Inside this anonymous response listener, this is the listener object, not the activity.
        // The share, favourite and auto-hide helpers below receive that object.
        StringRequest request = new StringRequest(Request.Method.GET, url, new SeriesDetailsContext(activity, SeriesDetailsActivity.this) {
            @Override
            public void onResponse(String response) {
                Log.d("RES", response);

                try {
                    // From here on, a missing key makes get return null and a wrongly typed value
                    // throws. Either way, control goes to the catch block, which shows the retry
                    // state.
                    postJson = JsonParser.parseString(response).getAsJsonObject();

                    titleText.setText(Html.fromHtml((postJson.get("post_title").getAsString())).toString());
                    titleText2.setText(Html.fromHtml((postJson.get("post_title").getAsString())).toString());

                    // The Java literal "\\n" is a backslash followed by n, so that two-character
                    // sequence is removed before the HTML is parsed.
                    descriptionText.setText(Html.fromHtml(postJson.get("post_content").getAsString().replace("\\n", "")).toString());

                    // The backdrop is blurred with radius 35 on an image downsampled by 2.
                    Glide
                            .with(activity)
                            .load(postJson.get("fondo").getAsString())
                            .diskCacheStrategy(DiskCacheStrategy.ALL) // Mantener en cache
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(35, 2)))
                            .into(backgroundImage);

                    // A special mask transform allows for setting of the image's corners.
                    Glide
                            .with(activity)
                            .load(postJson.get("foto").getAsString())
                            .diskCacheStrategy(DiskCacheStrategy.ALL) // Mantener en cache
                            .transform((new CenterCrop()), new RoundedCorners(15)) // Round
                            .into(posterImage);

                    String title = postJson.get("post_title").getAsString();

                    // Each genre name is followed by " • ", and "HD" ends the line. For example,
                    // genres Drama and Crime give "Drama • Crime • HD", and an empty array gives
                    // "HD".
                    String generos = "";
                    JsonArray jsonArray = postJson.getAsJsonArray("generos");

                    if (jsonArray.size() == 0) {
                        jsonArray.equals(null);
                    }

                    for (int i = 0; i < jsonArray.size(); i++) {
                        generos += jsonArray.get(i).getAsJsonObject().get("name").getAsString() + " • ";
                    }
                    subtitleText.setText(generos + "HD");

                    shareLayout.setOnClickListener(new SeriesShareClickListener(this, title));

                    // The row is looked up by the series "ID" in "tbl_fav". Both branches apply
                    // the same tint, so only the filled or outline heart shows the state.
                    if (database.containsRow(postJson.get("ID").getAsString(), "tbl_fav")) {
                        favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart));
                        favoriteIcon.setColorFilter(ContextCompat.getColor(activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
                    } else {
                        favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart_outline));
                        favoriteIcon.setColorFilter(ContextCompat.getColor(activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
                    }

                    favoriteLayout.setOnClickListener(new SeriesFavoriteClickListener(this));

                    // Adds one tab per entry in "temporadas", labelled from 1: three seasons give
                    // "Temporada 1" to "Temporada 3". Tabs of an earlier try are removed first.
                    tabLayout.removeAllTabs();
                    for (int i = 0; i < postJson.get("temporadas").getAsInt(); i++) {
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setText("Temporada " + (i + 1));
                        tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                    }

                    // Exactly two tabs use fixed mode and share the width. Any other count, one
                    // included, scrolls.
                    if (tabLayout.getTabCount() == 2) {
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    } else {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }

                    // Child 0 of the TabLayout holds the tab views. The loop stops one short of
                    // the end, so every tab except the last gets 12 px margins at start and end.
                    // With three seasons, tabs 1 and 2 get them.
                    ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                    for (int j = 0; j < vg.getChildCount() - 1; j++) {
                        View vgTab = vg.getChildAt(j);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vgTab.getLayoutParams();
                        lp.setMarginEnd(12);
                        lp.setMarginStart(12);
                        vgTab.setLayoutParams(lp);
                        tabLayout.requestLayout();
                    }

                    // The raw response body is what reaches the adapter's seriesJson.
                    setupPager(SeriesDetailsActivity.this, response);

                    new SeriesAutoHideTimer(this, 2000, 1000).start();

                } catch (Exception ex) {
                    // The overlay stays up, but its animation gives way to the error text and
                    // retry button. A network error does the same below.
                    ex.printStackTrace();

                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingAnimation.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);
                    loadingText.setText(R.string.error_loading_text);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingAnimation.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
                loadingText.setText(R.string.error_loading_text);
            }
        });

        queue.add(request);
    }

    /**
     * Static, and works only through the activity's public fields. It runs inside onResponse's try
     * block, so an exception here also ends in the retry state.
     */
    public static void setupPager(SeriesDetailsActivity activity, String seriesJson) {
        activity.viewPager.beginFakeDrag();
        activity.viewPager.endFakeDrag();

        activity.viewPager.setOnPageChangeListener(new SeriesTabPageListener(activity));
        activity.tabLayout.setOnTabSelectedListener(new SeriesTabListener(activity));

        // With zero seasons there is no tab at currentTab, so getTabAt returns null and this call
        // throws.
        activity.tabLayout.getTabAt(activity.currentTab).select();
        // activity.new is needed because the adapter is an inner class tied to that activity
        // instance. The page count equals the tab count just built.
        SeasonPagerAdapter pagerAdapter = activity.new SeasonPagerAdapter(
                activity.getSupportFragmentManager(),
                activity.tabLayout.getTabCount(),
                seriesJson
        );
        activity.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The Season Pager Adapter used to show each single season.
     */
    public class SeasonPagerAdapter extends FragmentStatePagerAdapter {
        public int tabCount;
        public String seriesJson;

        public SeasonPagerAdapter(androidx.fragment.app.FragmentManager fm, int tabCount, String seriesJson) {
            super(fm);

            this.tabCount = tabCount;
            // Both values are fixed for the adapter's life. A reload builds a new adapter rather
            // than updating this one.
            this.seriesJson = seriesJson;
        }

        /**
         * Page n lists season n + 1, from the series JSON this adapter holds.
         */
        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            // The 0-based position goes in unchanged as "season", so page 0 gets 0. Every page
            // receives the same full response string.
            EpisodesFragment fragment = new EpisodesFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("season", position);
            arguments.putString("episodesData", seriesJson);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public int getCount() {
            // Matches the season tabs, so each tab has one page.
            return tabCount;
        }
    }
}
