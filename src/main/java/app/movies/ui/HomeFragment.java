/*
 * Builds the home screen: a slider, a row of recent movies and a row of series, each filled by its
 * own network request. loadContent hides the scroll view behind a loading animation and loads a
 * banner ad for the configured provider. It then recreates the three lists and queues three GET
 * requests, whose listeners fill those lists and call the matching populate method. A fixed
 * three-second timer swaps the animation for the content whether or not the responses have
 * arrived. The first onCreateView and every pull-to-refresh both go through loadContent.
 */
package app.movies.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.privonor.peliculasyseriesgratishd.Activities.AllPostActivity;
import com.privonor.peliculasyseriesgratishd.R;
import com.facebook.ads.NativeAdLayout;
import com.opensooq.pluto.PlutoIndicator;
import com.opensooq.pluto.PlutoView;

import app.ads.AdUtils;
import app.ads.BannerNativeAdLoader;
import app.ads.NativeAdBanner;
import app.files.ContentItem;
import app.ui.MixedPostAdapter;
import app.ui.MovieAdapter;
import app.ui.SeriesAdapter;
import app.ui.SliderAdapter;
import app.shared.core.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class HomeFragment extends Fragment {

    public RecyclerView sliderRecycler, seriesRecycler, moviesRecycler;
    public View rootView;
    public ArrayList<ContentItem> movies, series, sliderItems, featuredItems;
    public MixedPostAdapter featuredAdapter;
    public static final int initialOffset = 0;
    public ImageView searchButton, removeAdsButton;
    public LinearLayout sliderLayout, moviesLayout, seriesLayout,
            moreMoviesLayout, moreSeriesLayout;
    public ScrollView scrollView;
    public SwipeRefreshLayout swipeRefresh;
    public LottieAnimationView loadingAnimation;

    /**
     * Shuffles the series list into random order, appends a null entry at the end and binds a
     * horizontal SeriesAdapter. It must run after the list is filled.
     */
    public static void populateSeries(HomeFragment fragment) {
        Collections.shuffle(fragment.series);
        // The test passes for every non-null list, empty or not, so the null entry is appended on
        // each call that reaches it.
        if (fragment.series.size() != 0 || !fragment.series.equals(null) || fragment.series != null) {
            fragment.series.add(null);
        }
        FragmentActivity activity = fragment.getActivity();
        ArrayList<ContentItem> series = fragment.series;
        SeriesAdapter adapter = new SeriesAdapter(activity, series);
        RecyclerView recycler = fragment.seriesRecycler;
        recycler.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        fragment.seriesRecycler.setAdapter(adapter);
    }

    /**
     * Shuffles the slider items and binds them to a horizontal SliderAdapter; unlike the movie and
     * series rows, no null entry is added. SearchResponseListener calls it after filling
     * sliderItems.
     */
    public static void populateSlider(HomeFragment fragment) {
        Collections.shuffle(fragment.sliderItems);
        FragmentActivity activity = fragment.getActivity();
        ArrayList<ContentItem> sliderItems = fragment.sliderItems;
        SliderAdapter adapter = new SliderAdapter(activity, sliderItems);
        RecyclerView recycler = fragment.sliderRecycler;
        recycler.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        fragment.sliderRecycler.setAdapter(adapter);
        // HomeLoadingTimer has empty callbacks, so this start changes nothing on screen; the
        // content is revealed by the timer in loadContent.
        new HomeLoadingTimer(fragment, 1000, 1000).start();
    }

    /**
     * Same steps as populateSeries, applied to the movie row: shuffle, append a null entry, then
     * bind a horizontal MovieAdapter.
     */
    public static void populateMovies(HomeFragment fragment) {
        Collections.shuffle(fragment.movies);
        if (fragment.movies.size() != 0 || !fragment.movies.equals(null) || fragment.movies != null) {
            fragment.movies.add(null);
        }
        FragmentActivity activity = fragment.getActivity();
        ArrayList<ContentItem> movies = fragment.movies;
        MovieAdapter adapter = new MovieAdapter(activity, movies);
        RecyclerView recycler = fragment.moviesRecycler;
        recycler.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        fragment.moviesRecycler.setAdapter(adapter);
    }

    /**
     * Starts one full load. Each call, from onCreateView or a refresh, reissues all three requests
     * and starts a new three-second reveal timer.
     */
    public final void loadContent(){
        scrollView.setVisibility(View.GONE);
        loadingAnimation.setVisibility(View.VISIBLE);
        FrameLayout adContainer;
        /* _____Populate Ad_____ */
        if(AdUtils.adProvider.equals("zenvovel")) {
            adContainer = rootView.findViewById(R.id.fl_adplaceholder);
            BannerNativeAdLoader.loadBanner(getActivity(), adContainer);
        }else if (AdUtils.adProvider.equals("facebook")){
            NativeAdLayout nativeAdLayout = rootView.findViewById(R.id.native_banner_ad_container);
            NativeAdBanner.loadNativeBannerAd(getActivity(), nativeAdLayout);
        }
        /* _____Slider Request_____ */
        sliderItems = new ArrayList<>();
        // Each list is recreated before its request is queued, because the listener appends into
        // the fragment's field when the response arrives. A refresh therefore starts from empty
        // lists instead of adding to the old ones. The section is shown up front, and
        // SearchErrorListener or an empty response hides it again.
        sliderLayout.setVisibility(View.VISIBLE);
        RequestQueue requestQueue = AppHelper.getRequestQueue(getActivity());
        String URL = "https://content.example/wp-json/wp/v2/lasts?cat=76044&posts_per_page=15";
        // Slider data goes to SearchResponseListener, which fills sliderItems and calls
        // populateSlider.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL, new SearchResponseListener(this),
                new SearchErrorListener(this));
        /* _____Excecute Request_____ */
        requestQueue.add(stringRequest);

        /* _____Movies Request_____ */
        movies = new ArrayList<>();
        moviesLayout.setVisibility(View.VISIBLE);
        RequestQueue moviesRequestQueue = AppHelper.getRequestQueue(getActivity());
        // URL is reused for each request. Its value is read when each StringRequest is built, so
        // reassigning it does not change a request already built.
        URL = "https://content.example/wp-json/wp/v2/lasts?pt=movie&posts_per_page=15";
        StringRequest moviesRequest = new StringRequest(Request.Method.GET,
                URL, new RecentMoviesListener(this),
                new RecentMoviesErrorListener(this));
        /* _____Excecute Request_____ */
        moviesRequestQueue.add(moviesRequest);

        /* _____Series Request_____ */
        series = new ArrayList<>();
        seriesLayout.setVisibility(View.VISIBLE);
        RequestQueue seriesRequestQueue = AppHelper.getRequestQueue(getActivity());
        URL = "https://content.example/wp-json/wp/v2/lasts?pt=serie&posts_per_page=15";
        StringRequest seriesRequest = new StringRequest(Request.Method.GET,
                URL, new LatestMoviesListener(this),
                new LatestMoviesErrorListener(this));
        /* _____Excecute Request_____ */
        seriesRequestQueue.add(seriesRequest);
        /* _____Show Home Fragment_____ */
        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            // After three seconds the content is shown even if a request is still pending or has
            // failed; the slider section hides itself through its error listener on failure.
            public void onFinish() {
                loadingAnimation.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        }.start();
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, since getArguments() is
        // dereferenced here.
        getArguments().getBoolean("start", false);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        scrollView = rootView.findViewById(R.id.sc_0);
        swipeRefresh = rootView.findViewById(R.id.swipe_container);
        loadingAnimation = rootView.findViewById(R.id.animation_view);
        sliderLayout = rootView.findViewById(R.id.ln_slider);
        PlutoView pluto_view_controller = rootView.findViewById(R.id.sliderHome);
        PlutoIndicator pluto_indicator = rootView.findViewById(R.id.custom_indicator);
        sliderRecycler = rootView.findViewById(R.id.recycler_view_slider);
        LinearLayout featuredLayout = rootView.findViewById(R.id.ln_destacado);
        RecyclerView featuredRecycler = rootView.findViewById(R.id.recycler_view_destacado);
        moviesLayout = rootView.findViewById(R.id.ln_movies);
        moviesRecycler = rootView.findViewById(R.id.recycler_view_movies);
        seriesLayout = rootView.findViewById(R.id.ln_series);
        seriesRecycler = rootView.findViewById(R.id.recycler_view_series);
        moreSeriesLayout = rootView.findViewById(R.id.ln_mas_series);
        moreMoviesLayout = rootView.findViewById(R.id.ln_mas_peliculas);
        searchButton = rootView.findViewById(R.id.img_search) ;
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new full-screen search dialog; the close and search listeners
                // both receive this fragment and this dialog.
                Dialog dialog = new Dialog(getActivity(), R.style.FullScreeDialog);
                LayoutInflater inflater = getLayoutInflater();
                @SuppressLint("InflateParams")
                View dialogView = inflater.inflate(R.layout.dialog_buscador, null);
                dialog.setContentView(dialogView);
                ImageView closeButton = dialogView.findViewById(R.id.close_dialog);
                closeButton.setOnClickListener(new DismissDialogListener(HomeFragment.this, dialog));
                FragmentActivity activity = getActivity();
                EditText editTextSearch = dialogView.findViewById(R.id.editTextSearch);
                // This local searchButton is the dialog's search control and shadows the fragment
                // field of the same name.
                LinearLayout searchButton = dialogView.findViewById(R.id.btn_search);
                searchButton.setOnClickListener(new SearchClickListener(HomeFragment.this, dialogView, activity, editTextSearch, dialog));
                dialog.show();
            }
        });
        removeAdsButton = rootView.findViewById(R.id.img_remove_ads) ;
        removeAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        moreMoviesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both "more" links open AllPostActivity and pass the post type to list through
                // the postType extra: "movie" here and "serie" below.
                Intent intent = new Intent(getActivity(), AllPostActivity.class);
                intent.putExtra("postType", "movie");
                startActivity(intent);
            }
        });
        moreSeriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AllPostActivity.class);
                intent.putExtra("postType", "serie");
                startActivity(intent);
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull spinner is stopped at once; loadContent's own loading animation covers
                // the reload instead.
                swipeRefresh.setRefreshing(false);
                loadContent();
            }
        });
        // The first load runs as soon as the views are bound. Every field loadContent uses is
        // assigned above, so this call must stay after those assignments.
        loadContent();
        return rootView;
    }

}
