/*
 * Shares a movie through AdUtils.shareContent, tagging it with the type string "movie" and the id
 * given at construction; the clicked view is not used.
 */
package app.listeners;

import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.MovieDetailsContext;

import app.ads.AdUtils;

public class MovieShareClickListener implements View.OnClickListener {
    public final MovieDetailsContext movieDetails;
    public final String movieId;

    public MovieShareClickListener(MovieDetailsContext movieDetails, String movieId) {
        this.movieDetails = movieDetails;
        this.movieId = movieId;
    }

    @Override
    public void onClick(View v) {
        AdUtils.shareContent(movieDetails.activity, "movie", movieId);
    }
}
