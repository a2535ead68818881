/*
 * Opens a movie's trailer by reading the trailer field of the movie JSON at click time and handing
 * it, with the movie id, to AdUtils.openTrailer.
 */
package app.listeners;

import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.MovieDetailsContext;

import app.ads.AdUtils;
import com.google.gson.JsonObject;

public class TrailerClickListener implements View.OnClickListener {
    public final MovieDetailsContext movieDetails;
    public final JsonObject movieData;
    public final String movieId;

    public TrailerClickListener(MovieDetailsContext movieDetails, JsonObject movieData, String movieId) {
        this.movieDetails = movieDetails;
        this.movieData = movieData;
        this.movieId = movieId;
    }

    @Override
    public void onClick(View v) {
        // The trailer key must exist and be non-null, or getAsString fails before anything opens.
        String trailerUrl = movieData.get("trailer").getAsString();
        AdUtils.openTrailer(movieDetails.activity, trailerUrl, movieId);
    }
}
