package com.privonor.peliculasyseriesgratishd.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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

import f.b.c.i_2;
import f.n.b.x;

import g.b.c.o_2;
import g.b.c.p_2;
import g.b.c.t;
import g.b.c.v.h_2;
import g.c.a.l.v.k_2;
import g.c.a.l.x.c.y;
import g.g.f.f_2;
import g.g.f.l_2;
import g.g.f.n_2;

import java.util.ArrayList;

/**
 * Shows one series (title, description, images, genres, favourite state and one tab per season),
 * all filled from a single JSON response fetched when the screen opens.
 */
public class SeriesDetailsActivity extends i_2 {

    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    public f.b.c.a actionBar;
    public Toolbar toolbar;
    public l_2 postJson;
    public TextView titleText, titleText2, descriptionText, subtitleText, loadingText;
    public ImageView backgroundImage, posterImage, backButton, favoriteIcon;
    public LinearLayout shareLayout, favoriteLayout, retryLayout;
    public RelativeLayout loadingLayout;
    public LottieAnimationView loadingAnimation;
    public FavoritesDatabase database;
    public static final int DEFAULT_POSITION = 0;

    public int currentTab;

    public SeriesDetailsActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature id 1 is Window.FEATURE_NO_TITLE. Android requires it before setContentView, so
        // it must stay above that call.
        requestWindowFeature(1);
        getWindow().setFlags(512, 512);
        setContentView(R.layout.activity_series);
        database = new FavoritesDatabase(this);

        toolbar = findViewById(R.id.toolbar);
        // This has to run before getSupportActionBar, because the next lines use the returned bar
        // without a null check.
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        actionBar.m(true);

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
        // Nothing is requested when the intent has no extras. A missing "postId" still builds a
        // path, "serie/post-null", because string concatenation turns null into "null". An id of
        // 42 gives "serie/post-42".
        if (extras != null) {
            try {
                path = "serie/post-" + intent.getStringExtra("postId");
                loadSeries(this, path);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Every call, including each retry, resets the loading view and queues a new request for the
     * same path.
     */
    public final void loadSeries(final Activity activity, final String path) {
        new ArrayList<>();

        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingText.setText(R.string.cargando);

        // The listener is replaced on each call rather than added, so repeated retries never stack
        // handlers.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSeries(activity, path);
            }
        });

        o_2 queue = f.y.a.B(this);
        String url = AdUtils.buildR2Url(path);
        h_2 request = new h_2(0, url, new p_2.b() {
            @Override
            public void a(Object response) {
                Log.d("RES", response.toString());

                try {
                    // A missing key or wrong JSON type anywhere below jumps to the catch, which
                    // shows the retry view instead of partial content.
                    postJson = n_2.b(response.toString()).i();

                    titleText.setText(Html.fromHtml((postJson.r("post_title").p())).toString());
                    titleText2.setText(Html.fromHtml((postJson.r("post_title").p())).toString());

                    descriptionText.setText(Html.fromHtml(postJson.r("post_content").p().replace("\\n", "")).toString());

                    g.c.a.b
                            .d(activity)
                            .k(postJson.r("fondo").p())
                            .d(k_2.c_3) // Mantener en cache
                            .a(g.c.a.p.e_2.y(new j.a.a.a.b(35, 2)))
                            .B(backgroundImage);

                    // A special mask transform allows for setting of the image's corners.
                    g.c.a.b
                            .d(activity)
                            .k(postJson.r("foto").p())
                            .d(k_2.c_3) // Mantener en cache
                            .w((new g.c.a.l.x.c.i_2()), new y(15)) // Round
                            .B(posterImage);

                    String title = postJson.r("post_title").p();

                    String generos = "";
                    f_2 jsonArray = postJson.s("generos");

                    if (jsonArray.size() == 0) {
                        jsonArray.equals(null);
                    }

                    // Joins genre names and appends "HD". The genres Drama and Crime give "Drama •
                    // Crime • HD"; an empty array gives just "HD".
                    for (int i = 0; i < jsonArray.size(); i++) {
                        generos += jsonArray.r(i).i().r("name").p() + " • ";
                    }
                    subtitleText.setText(generos + "HD");

                    shareLayout.setOnClickListener(new SeriesShareClickListener(this, title));

                    // The favourites table is looked up by the post's "ID". Only the heart
                    // drawable differs between the two branches; the tint is the same.
                    if (database.containsRow(postJson.r("ID").p(), "tbl_fav")) {
                        favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart));
                        favoriteIcon.setColorFilter(f.j.d.a.b(activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
                    } else {
                        favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart_outline));
                        favoriteIcon.setColorFilter(f.j.d.a.b(activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
                    }

                    favoriteLayout.setOnClickListener(new SeriesFavoriteClickListener(this));

                    // Adds one tab per entry in "temporadas", labelled from 1: three seasons give
                    // "Temporada 1" to "Temporada 3".
                    for (int i = 0; i < postJson.r("temporadas").f(); i++) {
                        TabLayout.g_2 tab = tabLayout.h();
                        tab.b("Temporada " + (i + 1));
                        tabLayout.a(tab, tabLayout.a_4.isEmpty());
                    }

                    // Exactly two tabs share the width. Any other count, including zero or one,
                    // scrolls.
                    if (tabLayout.getTabCount() == 2) {
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    } else {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }

                    // This assumes the tab layout's first child is a ViewGroup whose children
                    // carry LinearLayout params. The loop stops one short, so the last child keeps
                    // its margins. The value 12 is in pixels, not dp.
                    ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                    for (int j = 0; j < vg.getChildCount() - 1; j++) {
                        View vgTab = vg.getChildAt(j);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vgTab.getLayoutParams();
                        lp.setMarginEnd(12);
                        lp.setMarginStart(12);
                        vgTab.setLayoutParams(lp);
                        tabLayout.requestLayout();
                    }

                    // The raw response body, not a URL, is what reaches the adapter's seriesUrl.
                    setupPager(SeriesDetailsActivity.this, response.toString());

                    new SeriesAutoHideTimer(this, 2000, 1000).start();

                } catch (Exception ex) {
                    ex.printStackTrace();

                    // A parse failure leaves the same screen as a network error: layout visible,
                    // animation hidden, retry shown.
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingAnimation.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);
                    loadingText.setText(R.string.error_loading_text);
                }
            }
        }, new p_2.a() {
            @Override
            public void a(t error) {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingAnimation.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
                loadingText.setText(R.string.error_loading_text);
            }
        });

        queue.a(request);
    }

    /**
     * Both listeners are attached before the adapter is set. The adapter receives the tab count as
     * it stands after the season tabs were added in the response handler.
     */
    public static void setupPager(SeriesDetailsActivity activity, String seriesUrl) {
        activity.viewPager.c();
        CustomViewPager pager = activity.viewPager;
        if (!pager.P) {
            throw new IllegalStateException("No fake drag in progress. Call beginFakeDrag first.");
        }
        VelocityTracker tracker = pager.K;
        tracker.computeCurrentVelocity(1000, pager.M);
        int velocity = (int) tracker.getYVelocity(pager.J);
        pager.A = true;
        pager.l(Math.abs(velocity) <= pager.L && !(Math.abs(pager.G - pager.H) >= pager.getWidth() / 3) ? pager.c
                : pager.H > pager.G ? pager.c - 1 : pager.c + 1, true, true, 0);
        pager.f();
        pager.P = false;

        activity.viewPager.setOnPageChangeListener(new SeriesTabPageListener(activity));
        activity.tabLayout.setOnTabSelectedListener(new SeriesTabListener(activity));

        activity.tabLayout.g(activity.currentTab).a();
        SeasonPagerAdapter pagerAdapter = activity.new SeasonPagerAdapter(
                activity.getSupportFragmentManager(),
                activity.tabLayout.getTabCount(),
                seriesUrl
        );
        activity.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back. Returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    /**
     * The Season Pager Adapter used to show each single season.
     */
    public class SeasonPagerAdapter extends x {
        public int tabCount;
        public String seriesUrl;

        public SeasonPagerAdapter(f.n.b.q_2 fm, int tabCount, String seriesUrl) {
            super(fm);

            this.tabCount = tabCount;
            this.seriesUrl = seriesUrl;
        }
    }
}
