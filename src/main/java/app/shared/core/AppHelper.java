/*
 * Static helpers shared by the screens. getRequestQueue builds one Volley queue per application
 * context and passes every URL through rewrite, which can redirect all requests to another server.
 * The interstitial methods first open the continue screen. They then load an ad into the single
 * static InterstitialHolder slot and attach a listener that starts the prepared intent. Because
 * the slot is one static field, each call replaces the previous ad and its listener.
 */
package app.shared.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.privonor.peliculasyseriesgratishd.R;
import com.zenvovel.ads.interstitial.InterstitialAd;
import com.zenvovel.ads.util.DigestKt;

import java.net.URI;

import app.ads.IntentLaunchAdListener;
import app.ads.IntentRedirectAdListener;
import app.ads.InterstitialAdManager;
import core.ads.InterstitialHolder;

/**
 * The app's shared helpers: the request queue, the zenvovel interstitial routes and the share
 * hash.
 */
public final class AppHelper {

    /**
     * Both fields are read and written only inside the synchronized getRequestQueue. queueContext
     * records which application context built queue.
     */
    private static RequestQueue queue;
    private static Context queueContext;

    private AppHelper() {
    }

    /**
     * The request queue every screen uses, one per application. When the system property
     * content.server is set (e.g. http://127.0.0.1:8089), each request goes to that server with
     * its own path and query.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        Context application = context.getApplicationContext();
        // The queue is rebuilt only when none exists yet or a different application context asks.
        // Otherwise every caller shares the same queue.
        if (queue == null || queueContext != application) {
            // HurlStack passes each request's URL through rewrite before opening the connection.
            queue = Volley.newRequestQueue(application, new HurlStack(AppHelper::rewrite));
            queueContext = application;
        }
        return queue;
    }

    private static String rewrite(String url) {
        String server = System.getProperty("content.server");
        // When the property is unset or empty, every URL goes out exactly as it was built.
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI original = URI.create(url);
        String rest = original.getRawPath() + (original.getRawQuery() != null ? "?" + original.getRawQuery() : "");
        // Trailing slashes are stripped from the server value before the path is appended. For a
        // server value ending in "/" and a request with path "/api/list" and query "page=2", the
        // result is the server value without its slash followed by "/api/list?page=2". The
        // original scheme, host, port and fragment are dropped.
        return server.replaceAll("/+$", "") + rest;
    }

    /**
     * Loads a zenvovel interstitial into InterstitialHolder; the caller sets its listener.
     */
    public static void loadInterstitial(Activity activity) {
        InterstitialHolder.interstitialAd = new InterstitialAd(activity, activity.getString(R.string.zenvovel_interstitial));
        InterstitialHolder.interstitialAd.load();
    }

    /**
     * The zenvovel route to a detail screen: the continue screen, then the target with postId once
     * the interstitial is dismissed or fails.
     */
    public static void showInterstitialThenOpen(Activity activity, Class<?> target, String postId) {
        InterstitialAdManager.openContinueActivity(activity);
        Intent intent = new Intent(activity, target);
        intent.putExtra("postId", postId);
        // loadInterstitial stores a new ad in the holder, so the setListener call below attaches
        // to that new ad.
        loadInterstitial(activity);
        InterstitialHolder.interstitialAd.setListener(new IntentLaunchAdListener(activity, intent));
    }

    /**
     * The zenvovel route to the servers screen, with the extras that screen reads.
     */
    public static void showInterstitialWithExtras(Activity activity, Class<?> target, String postId, String postType, String actionType, String postTitle, int position) {
        InterstitialAdManager.openContinueActivity(activity);
        Intent intent = new Intent(activity, target);
        intent.putExtra("postId", postId);
        intent.putExtra("postType", postType);
        intent.putExtra("actionType", actionType);
        intent.putExtra("postTitle", postTitle);
        intent.putExtra("position", position);
        loadInterstitial(activity);
        InterstitialHolder.interstitialAd.setListener(new IntentRedirectAdListener(activity, intent));
    }

    /**
     * A stable hex digest of the value.
     */
    public static String md5Hex(String value) {
        return DigestKt.digestToHex(value, "MD5");
    }
}
