/*
 * Hosts the main tabbed screen, where exactly one of four tagged fragments (home, search,
 * favorites, downloads) fills nav_host_fragment at a time. Each bubble tab click removes the other
 * three fragments by tag and adds its own only if its tag isn't already present, so the tag
 * strings tie the remove methods to the listener. onCreate adds HomeFragment with start=true,
 * while returning to the home tab adds it with start=false. Back presses show a rate dialog whose
 * options can finish the activity or start the in-app review flow, until a RatePref
 * shared-preferences file exists; after that back works normally.
 */
package com.privonor.peliculasyseriesgratishd.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.privonor.peliculasyseriesgratishd.R;
import com.fxn.BubbleTabBar;

import app.ads.AdUtils;
import app.listeners.ReviewCompleteListener;
import app.movies.ui.DownloadsFragment;
import app.movies.ui.ExplorerFragment;
import app.movies.ui.FavoritesFragment;
import app.movies.ui.HomeFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.util.Random;

public class BottomNavActivity extends AppCompatActivity {

    public static final int DEFAULT_TAB = 0;
    public FragmentManager fragmentManager;
    public LottieAnimationView telegramAnimation;
    public BubbleTabBar tabBar;

    /**
     * Created in showRateDialog and used there by the rate button's review request.
     */
    public ReviewManager inAppReviewManager;

    /**
     * MÉTODOS PARA QUITAR CADA FRAGMENT SI YA ESTÁ AGREGADO..
     */
    public final void removeVideosFragment() {
        // "MyVideosFragment" is the tag the downloads tab uses; each remove is its own committed
        // transaction, separate from the add that follows it.
        Fragment videosFragment = fragmentManager.findFragmentByTag("MyVideosFragment");
        if (videosFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(videosFragment);
            transaction.commit();
        }
    }
    /**
     * Uses the "FavoritosFragment" tag, which the favorites tab also uses when it adds its
     * fragment.
     */
    public final void removeFavoritesFragment() {
        Fragment videosFragment = fragmentManager.findFragmentByTag("FavoritosFragment");
        if (videosFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(videosFragment);
            transaction.commit();
        }
    }

    public final void removeHomeFragment() {
        Fragment videosFragment = fragmentManager.findFragmentByTag("HomeFragment");
        if (videosFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(videosFragment);
            transaction.commit();
        }
    }

    public final void removeSearchFragment() {
        Fragment searchFragment = fragmentManager.findFragmentByTag("ExploradorFragment");
        if (searchFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(searchFragment);
            transaction.commit();
        }
    }

    /**
     * The switch is keyed on the clicked tab's view id; ids other than the four tabs change
     * nothing.
     */
    public com.fxn.OnBubbleClickListener navListener = new com.fxn.OnBubbleClickListener() {
        @Override
        public void onBubbleClick(int i) {
            Fragment fragments;
            switch (i) {
                case R.id.navigation_home:
                    removeSearchFragment();
                    removeVideosFragment();
                    removeFavoritesFragment();
                    // If home is already showing, tapping its tab again keeps the existing
                    // instance instead of adding a second one.
                    if (fragmentManager.findFragmentByTag("HomeFragment") == null) {
                        fragments = new HomeFragment();
                        Bundle b = new Bundle();
                        fragments = new HomeFragment();
                        // start=false marks a return through the tab, as opposed to start=true at
                        // launch in onCreate.
                        b.putBoolean("start", false);
                        fragments.setArguments(b);
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.nav_host_fragment, fragments, "HomeFragment");
                        transaction.commit();
                    }

                    Log.d("CLICK", "HOME");
                    break;

                case R.id.navigation_search:
                    removeHomeFragment();
                    removeVideosFragment();
                    removeFavoritesFragment();
                    if (fragmentManager.findFragmentByTag("ExploradorFragment") == null) {
                        fragments = new ExplorerFragment();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.nav_host_fragment, fragments, "ExploradorFragment");
                        transaction.commit();
                    }

                    Log.d("CLICK", "SEARCH");
                    break;

                case R.id.navigation_favorites:
                    removeSearchFragment();
                    removeHomeFragment();
                    removeVideosFragment();
                    if (fragmentManager.findFragmentByTag("FavoritosFragment") == null) {
                        fragments = new FavoritesFragment();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.nav_host_fragment, fragments, "FavoritosFragment");
                        transaction.commit();
                    }
                    break;

                case R.id.navigation_download:
                    removeSearchFragment();
                    removeHomeFragment();
                    removeFavoritesFragment();
                    if (fragmentManager.findFragmentByTag("MyVideosFragment") == null) {
                        fragments = new DownloadsFragment();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.nav_host_fragment, fragments, "MyVideosFragment");
                        transaction.commit();
                    }
                    break;
            }
        }
    };

    /**
     * Builds and shows a full-screen rate dialog with one of three random titles; the close icon
     * only dismisses it, "not really" finishes this activity, and the rate button starts the Play
     * in-app review flow.
     */
    public void showRateDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.FullScreeDialog);

        final View dialogView = getLayoutInflater().inflate(R.layout.in_app_rate, null);
        dialog.setContentView(dialogView);
        final TextView titleView = (TextView) dialogView.findViewById(R.id.txt_title_rate);
        final Button notReallyButton = (Button) dialogView.findViewById(R.id.btn_exit_rate);
        final Button loveButton = (Button) dialogView.findViewById(R.id.btn_rate_rate);
        final ImageView crossButton = (ImageView) dialogView.findViewById(R.id.close_rate_rate);

        // Enables the Play Core dialog wrapper activity, named inside this app's package, without
        // killing the process.
        ComponentName componentName = new ComponentName(activity.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
        activity.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Context context = activity.getApplicationContext();

        // Falls back to the activity itself when no application context is returned.
        inAppReviewManager = ReviewManagerFactory.create(
                context != null ? context : activity
        );

        Random rand = new Random();
        // r is 1, 2 or 3 with equal chance; only variant 2 also relabels both buttons.
        int r = rand.nextInt(3) + 1;
        if (r == 1) {
            titleView.setText(R.string.rate_dialog_title1);
        } else if (r == 2) {
            titleView.setText(R.string.rate_dialog_title2);
            notReallyButton.setText(R.string.rate_dialog_not_really);
            loveButton.setText(R.string.exit_yes);
        } else if (r == 3) {
            titleView.setText(R.string.rate_dialog_title3);
        } else {
            titleView.setText(R.string.rate_dialog_title1);
        }

        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        notReallyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes the whole activity, not just the dialog.
                finish();
            }
        });
        loveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ReviewCompleteListener handles the result of requestReviewFlow; the dialog is
                // dismissed right away without waiting for it.
                inAppReviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(BottomNavActivity.this));

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_nav);

        fragmentManager = getSupportFragmentManager();

        telegramAnimation = findViewById(R.id.telegram_animation);
        telegramAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AdUtils.telegramUrl with whatever app handles ACTION_VIEW for that URI.
                Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse(AdUtils.telegramUrl));
                startActivity(telegram);
            }
        });

        // The tag check avoids adding a second HomeFragment when the fragment manager already
        // holds one with that tag.
        if (fragmentManager.findFragmentByTag("HomeFragment") == null) {
            Fragment fragments = new HomeFragment();
            Bundle b = new Bundle();
            fragments = new HomeFragment();
            b.putBoolean("start", true);
            fragments.setArguments(b);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.nav_host_fragment, fragments, "HomeFragment");
            transaction.commit();
        }

        tabBar = findViewById(R.id.bubbleTabBar);
        // The tab listener is attached only after the first HomeFragment has been committed.
        tabBar.addBubbleListener(navListener);
    }

    @Override
    public void onBackPressed() {
        // Checks directly for a shared-preferences file named RatePref in the app's data
        // directory; while it is missing, back shows the dialog instead of leaving, and if
        // building the dialog throws, back does nothing.
        if (!new File(getApplicationInfo().dataDir + "/shared_prefs/RatePref.xml").exists()) {
            try {
                showRateDialog(BottomNavActivity.this);
            } catch (Exception e) {
            }
        } else {
            super.onBackPressed();
        }
    }
}
