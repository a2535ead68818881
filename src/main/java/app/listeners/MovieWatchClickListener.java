/*
 * Launches server selection for a movie in play mode. It routes by ad provider the same three ways
 * as MoviePlayClickListener: the interstitial helper for two provider values and a plain intent
 * for every other value. Both listeners send actionType play and position 0.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.MovieDetailsContext;
import com.privonor.peliculasyseriesgratishd.Activities.SelectServersActivity;

import app.ads.AdUtils;
import app.ads.InterstitialAdManager;
import app.shared.core.AppHelper;

public class MovieWatchClickListener implements View.OnClickListener {
    public final MovieDetailsContext movieDetails;
    public final String postId;
    public final String postType;
    public final String postTitle;

    public MovieWatchClickListener(MovieDetailsContext movieDetails, String postId, String postType, String postTitle) {
        this.movieDetails = movieDetails;
        this.postId = postId;
        this.postType = postType;
        this.postTitle = postTitle;
    }

    @Override
    public void onClick(View v) {
        // The intent is assigned only on the direct-launch branch; the ad branches pass
        // SelectServersActivity.class to their helper instead.
        Intent intent;
        if (AdUtils.adProvider.equals("zenvovel")) {
            AppHelper.showInterstitialWithExtras(movieDetails.activity, SelectServersActivity.class, postId, postType, "play", "", 0);
        } else if (AdUtils.adProvider.equals("facebook")) {
            InterstitialAdManager interstitialAdManager = new InterstitialAdManager(movieDetails.activity);
            interstitialAdManager.showInterstitialWithExtras(movieDetails.activity, SelectServersActivity.class, postId, postType, "play", "", 0);
        } else {
            // postTitle is sent only on this branch, as the postTitle extra.
            intent = new Intent(movieDetails.activity, SelectServersActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("postType", postType);
            intent.putExtra("actionType", "play");
            intent.putExtra("postTitle", postTitle);
            intent.putExtra("position", 0);
            movieDetails.activity.startActivity(intent);
        }
    }
}
