/*
 * Handles the movie download button. With write access to external storage granted, it opens the
 * server selection screen in download mode. It goes through an interstitial when the ad provider
 * matches one of two named values and starts the screen directly otherwise. Without the permission
 * it requests it with request code 1 and adds a long toast when Android reports that a rationale
 * should be shown.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.privonor.peliculasyseriesgratishd.Activities.MovieDetailsContext;
import com.privonor.peliculasyseriesgratishd.Activities.SelectServersActivity;
import com.privonor.peliculasyseriesgratishd.R;

import app.ads.AdUtils;
import app.ads.InterstitialAdManager;
import app.shared.core.AppHelper;

public class MovieDownloadClickListener implements View.OnClickListener {
    public final MovieDetailsContext movieDetails;
    public final String postId;
    public final String postType;
    public final String postTitle;

    public MovieDownloadClickListener(MovieDetailsContext movieDetails, String postId, String postType, String postTitle) {
        this.movieDetails = movieDetails;
        this.postId = postId;
        this.postType = postType;
        this.postTitle = postTitle;
    }

    @Override
    public void onClick(View v) {
        // The permission is checked by its string name on every click, so a grant or revoke in
        // settings takes effect on the next tap.
        boolean hasPermission = ContextCompat.checkSelfPermission(movieDetails.detailsActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            Intent intent;
            // adProvider must be non-null here, because equals is called on it.
            if (AdUtils.adProvider.equals("zenvovel")) {
                AppHelper.showInterstitialWithExtras(movieDetails.activity, SelectServersActivity.class, postId, postType, "download", "", 0);
            } else if (AdUtils.adProvider.equals("facebook")) {
                InterstitialAdManager interstitialAdManager = new InterstitialAdManager(movieDetails.activity);
                interstitialAdManager.showInterstitialWithExtras(movieDetails.activity, SelectServersActivity.class, postId, postType, "download", "", 0);
            } else {
                // Direct launch: the extras name the post and title, set actionType to download
                // and pass position 0.
                intent = new Intent(movieDetails.activity, SelectServersActivity.class);
                intent.putExtra("postId", postId);
                intent.putExtra("postType", postType);
                intent.putExtra("actionType", "download");
                intent.putExtra("postTitle", postTitle);
                intent.putExtra("position", 0);
                movieDetails.activity.startActivity(intent);
            }
        } else {
            // Both branches request the same permission with request code 1; they differ only in
            // the explanatory toast shown when a rationale is due.
            boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(movieDetails.detailsActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (shouldShow) {
                Toast.makeText(movieDetails.detailsActivity.getApplicationContext(), movieDetails.detailsActivity.getString(R.string.allow_permission_text), Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(movieDetails.detailsActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            } else {
                ActivityCompat.requestPermissions(movieDetails.detailsActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        }
    }
}
