package com.privonor.peliculasyseriesgratishd.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

import f.b.c.i_2;
import f.n.b.q_2;

import g.g.b.g.a.e.c;
import g.g.b.g.a.e.e_2;
import g.g.b.g.a.e.g_2;
import g.g.b.g.a.g.n_2;

import java.io.File;
import java.util.Random;

/**
 * Hosts four tab fragments in nav_host_fragment, each under a fixed tag. At most one of them is
 * attached at a time.
 */
public class BottomNavActivity extends i_2 {

    public static final int DEFAULT_TAB = 0;
    public q_2 fragmentManager;
    public LottieAnimationView telegramAnimation;
    public BubbleTabBar tabBar;

    public c inAppReviewManager;

    /**
     * MÉTODOS PARA QUITAR CADA FRAGMENT SI YA ESTÁ AGREGADO..
     */
    public final void removeVideosFragment() {
        // These tag strings must match the ones used when adding fragments, or nothing is found
        // and nothing is removed.
        Fragment videosFragment = fragmentManager.I("MyVideosFragment");
        if (videosFragment != null) {
            f.n.b.a a1 = new f.n.b.a(fragmentManager);
            a1.f(videosFragment);
            a1.c();
        }
    }
    public final void removeFavoritesFragment() {
        Fragment videosFragment = fragmentManager.I("FavoritosFragment");
        if (videosFragment != null) {
            f.n.b.a a1 = new f.n.b.a(fragmentManager);
            a1.f(videosFragment);
            a1.c();
        }
    }

    public final void removeHomeFragment() {
        Fragment videosFragment = fragmentManager.I("HomeFragment");
        if (videosFragment != null) {
            f.n.b.a a1 = new f.n.b.a(fragmentManager);
            a1.f(videosFragment);
            a1.c();
        }
    }

    public final void removeSearchFragment() {
        Fragment searchFragment = fragmentManager.I("ExploradorFragment");
        if (searchFragment != null) {
            f.n.b.a a1 = new f.n.b.a(fragmentManager);
            a1.f(searchFragment);
            a1.c();
        }
    }

    /**
     * Each tab first removes the other three, then adds its own fragment only if that tag is
     * absent. A removed tab is rebuilt new, so its state is not kept.
     */
    public g.f.b navListener = new g.f.b() {
        @Override
        public void a(int i) {
            Fragment fragments;
            switch (i) {
                case R.id.navigation_home:
                    removeSearchFragment();
                    removeVideosFragment();
                    removeFavoritesFragment();
                    if (fragmentManager.I("HomeFragment") == null) {
                        fragments = new HomeFragment();
                        Bundle b = new Bundle();
                        fragments = new HomeFragment();
                        // Home added from a tab press gets start=false. The Home added in onCreate
                        // gets true.
                        b.putBoolean("start", false);
                        fragments.p0(b);
                        f.n.b.a a2 = new f.n.b.a(fragmentManager);
                        a2.e(R.id.nav_host_fragment, fragments, "HomeFragment", 1);
                        a2.c();
                    }

                    Log.d("CLICK", "HOME");
                    break;

                case R.id.navigation_search:
                    removeHomeFragment();
                    removeVideosFragment();
                    removeFavoritesFragment();
                    if (fragmentManager.I("ExploradorFragment") == null) {
                        fragments = new ExplorerFragment();
                        f.n.b.a a3 = new f.n.b.a(fragmentManager);
                        a3.e(R.id.nav_host_fragment, fragments, "ExploradorFragment", 1);
                        a3.c();
                    }

                    Log.d("CLICK", "SEARCH");
                    break;

                case R.id.navigation_favorites:
                    removeSearchFragment();
                    removeHomeFragment();
                    removeVideosFragment();
                    if (fragmentManager.I("FavoritosFragment") == null) {
                        fragments = new FavoritesFragment();
                        f.n.b.a a3 = new f.n.b.a(fragmentManager);
                        a3.e(R.id.nav_host_fragment, fragments, "FavoritosFragment", 1);
                        a3.c();
                    }
                    break;

                case R.id.navigation_download:
                    removeSearchFragment();
                    removeHomeFragment();
                    removeFavoritesFragment();
                    if (fragmentManager.I("MyVideosFragment") == null) {
                        fragments = new DownloadsFragment();
                        f.n.b.a a1 = new f.n.b.a(fragmentManager);
                        a1.e(R.id.nav_host_fragment, fragments, "MyVideosFragment", 1);
                        a1.c();
                    }
                    break;
            }
        }
    };

    public void showRateDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.FullScreeDialog);

        final View dialogView = getLayoutInflater().inflate(R.layout.in_app_rate, null);
        dialog.setContentView(dialogView);
        final TextView titleView = (TextView) dialogView.findViewById(R.id.txt_title_rate);
        final Button notReallyButton = (Button) dialogView.findViewById(R.id.btn_exit_rate);
        final Button loveButton = (Button) dialogView.findViewById(R.id.btn_rate_rate);
        final ImageView crossButton = (ImageView) dialogView.findViewById(R.id.close_rate_rate);

        ComponentName componentName = new ComponentName(activity.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
        g.g.b.f.a.G(activity.getPackageManager(), componentName, 1);

        Context context = activity.getApplicationContext();

        // Falls back to the activity when no application context is available.
        inAppReviewManager = new c(
                new g_2(context != null ? context : activity)
        );

        Random rand = new Random();
        // r is 1 to 3, so one of three titles is picked. Only variant 2 changes the button labels;
        // the other variants keep the layout's labels.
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
                // This closes the whole activity, not only the dialog.
                finish();
            }
        });
        loveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                g_2 manager = inAppReviewManager.a;
                g_2.c.b(4, "requestInAppReview (%s)", new Object[]{manager.b});
                n_2 task = new n_2();
                manager.a.a(new e_2(manager, task, task));
                // The completion listener is registered before the dialog is dismissed.
                task.a.b(new ReviewCompleteListener(BottomNavActivity.this));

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
                Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse(AdUtils.telegramUrl));
                startActivity(telegram);
            }
        });

        // After the activity is recreated, the manager restores the tagged fragment, so adding it
        // again would create a second Home.
        if (fragmentManager.I("HomeFragment") == null) {
            Fragment fragments = new HomeFragment();
            Bundle b = new Bundle();
            fragments = new HomeFragment();
            b.putBoolean("start", true);
            fragments.p0(b);
            f.n.b.a a1 = new f.n.b.a(fragmentManager);
            a1.e(R.id.nav_host_fragment, fragments, "HomeFragment", 1);
            a1.c();
        }

        tabBar = findViewById(R.id.bubbleTabBar);
        // The listener is attached only after the first Home fragment is in place.
        tabBar.a_4 = navListener;
    }

    @Override
    public void onBackPressed() {
        // Back shows the rate dialog until RatePref.xml exists under the app's shared_prefs
        // directory. If showing the dialog throws, the exception is ignored and back does nothing.
        if (!new File("/data/data/" + getPackageName() + "/shared_prefs/RatePref.xml").exists()) {
            try {
                showRateDialog(BottomNavActivity.this);
            } catch (Exception e) {
            }
        } else {
            super.onBackPressed();
        }
    }
}
