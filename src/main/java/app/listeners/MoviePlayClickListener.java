/*
 * Opens the server selection screen in play mode for one post. With either of two named ad
 * providers, the launch goes through an interstitial helper that receives the id, type, action and
 * position. Any other provider value starts the activity directly with the extras set below.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.MovieDetailsContext;
import com.privonor.peliculasyseriesgratishd.Activities.SelectServersActivity;

import app.ads.AdUtils;
import app.ads.InterstitialAdManager;
import app.shared.core.AppHelper;

public class MoviePlayClickListener implements View.OnClickListener {
    public final MovieDetailsContext movieDetails;
    public final String postId;
    public final String postType;
    public final String postTitle;

    public MoviePlayClickListener(MovieDetailsContext movieDetails, String postId, String postType, String postTitle) {
        this.movieDetails = movieDetails;
        this.postId = postId;
        this.postType = postType;
        this.postTitle = postTitle;
    }

    @Override
    public void onClick(View v) {
        if (AdUtils.adProvider.equals("zenvovel")) {
            AppHelper.showInterstitialWithExtras(movieDetails.activity, SelectServersActivity.class, postId, postType, "play", "", 0);
        } else if (AdUtils.adProvider.equals("facebook")) {
            // A new InterstitialAdManager is built on every click, so nothing is kept between
            // taps.
            InterstitialAdManager interstitialAdManager = new InterstitialAdManager(movieDetails.activity);
            interstitialAdManager.showInterstitialWithExtras(movieDetails.activity, SelectServersActivity.class, postId, postType, "play", "", 0);
        } else {
            // The direct path sends the extras postId, postType, actionType, postTitle and
            // position, and position is always 0 from this button.
            Intent intent = new Intent(movieDetails.activity, SelectServersActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("postType", postType);
            intent.putExtra("actionType", "play");
            intent.putExtra("postTitle", postTitle);
            intent.putExtra("position", 0);
            movieDetails.activity.startActivity(intent);
        }
    }
}
