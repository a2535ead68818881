/*
 * Handles a tap on a quality row. A play action opens VideoViewActivity with the video name and
 * uses the server key as the url, while a download action hands the same key and name to
 * VideoDownloader. With the zenvovel or facebook provider, the launch or download is passed to an
 * interstitial listener instead of being done here, and the adapter's dialog is dismissed at the
 * end of every click.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;
import com.privonor.peliculasyseriesgratishd.R;
import com.facebook.ads.InterstitialAd;

import app.ads.AdUtils;
import app.ads.DownloadAfterAdListener;
import app.ads.IntentAdListener;
import app.ads.AdLauncherListener;
import app.ads.IntentStartAdListener;
import app.ads.InterstitialAdManager;

import app.ads.VideoDownloader;
import app.files.NameUrl;
import app.shared.core.AppHelper;
import core.ads.InterstitialHolder;

public class ServerActionListener implements View.OnClickListener {
    public final QualityAdapter adapter;
    public final NameUrl server;

    public ServerActionListener(QualityAdapter adapter, NameUrl nameUrl) {
        this.adapter = adapter;
        this.server = nameUrl;
    }

    @Override
    public void onClick(View v) {
        // Set on every click before the action is checked; testMode below is set only for play.
        AdUtils.debugMode = true;
        if (this.adapter.actionType.equals("play")) {
            AdUtils.testMode = true;
            if (AdUtils.adProvider.equals("zenvovel")) {
                Activity activity = this.adapter.activity;
                String videoName = this.adapter.videoName;
                String url = this.server.key;
                // Order matters: the listener is attached to InterstitialHolder.interstitialAd
                // right after this call, so it depends on that field being non-null once
                // loadInterstitial returns; the intent is handed to IntentStartAdListener and is
                // not started here.
                AppHelper.loadInterstitial(activity);
                Intent i = new Intent(activity, VideoViewActivity.class);
                i.putExtra("Name", videoName);
                i.putExtra("Url", url);
                i.putExtra("file_name", videoName);
                InterstitialHolder.interstitialAd.setListener(new IntentStartAdListener(activity, i));
            } else if (AdUtils.adProvider.equals("facebook")) {
                InterstitialAdManager adManager = new InterstitialAdManager(this.adapter.activity);
                Context context = this.adapter.activity;
                String videoName = this.adapter.videoName;
                String url = this.server.key;
                // Called before the ad is built; the intent below gets no extras, because the
                // name, url and file name are passed separately into IntentAdListener.
                InterstitialAdManager.openContinueActivity(context);
                Intent i = new Intent(context, VideoViewActivity.class);
                InterstitialAd interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_ad));
                // The new InterstitialAd, built with the facebook_interstitial_ad placement
                // string, is stored on the manager that the listener receives.
                adManager.interstitialAd = interstitialAd;
                IntentAdListener listener = new IntentAdListener(adManager, i, videoName, url, videoName, context);
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
            } else {
                // With no ad provider, the extras match what the ad paths pass along, with Name
                // and file_name both set to the video name.
                Intent i = new Intent(this.adapter.activity, VideoViewActivity.class);
                i.putExtra("Name", this.adapter.videoName);
                i.putExtra("Url", this.server.key);
                i.putExtra("file_name", this.adapter.videoName);
                this.adapter.activity.startActivity(i);
            }
        } else if (this.adapter.actionType.equals("download")) {
            if (AdUtils.adProvider.equals("zenvovel")) {
                Activity activity = this.adapter.activity;
                String videoName = this.adapter.videoName;
                String url = this.server.key;
                VideoDownloader downloader = new VideoDownloader();
                AppHelper.loadInterstitial(activity);
                // The downloader is created here and handed to DownloadAfterAdListener along with
                // the url and the video name, which is passed twice.
                InterstitialHolder.interstitialAd.setListener(new DownloadAfterAdListener(downloader, activity, url, videoName, videoName));
            } else if (AdUtils.adProvider.equals("facebook")) {
                InterstitialAdManager adManager = new InterstitialAdManager(this.adapter.activity);
                Context context = this.adapter.activity;
                String videoName = this.adapter.videoName;
                String url = this.server.key;
                InterstitialAdManager.openContinueActivity(context);
                VideoDownloader downloader = new VideoDownloader();
                InterstitialAd interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_ad));
                adManager.interstitialAd = interstitialAd;
                AdLauncherListener listener = new AdLauncherListener(adManager, downloader, context, url, videoName, videoName);
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
            } else {
                // Only this path passes postType to the downloader.
                new VideoDownloader().startDownload(this.adapter.activity, this.server.key, this.adapter.postType, this.adapter.videoName);
            }
        }
        // Runs after every branch, including an actionType that is neither play nor download, so
        // the dialog closes even when nothing was started.
        this.adapter.dialog.dismiss();
    }
}
