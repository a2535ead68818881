/*
 * Toggles a movie in the favorites table tbl_fav of the details activity's database and swaps the
 * heart icon between filled and outline. The movie JSON supplies the id, title, type and image,
 * and the id alone decides whether the row already exists.
 */
package app.listeners;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.privonor.peliculasyseriesgratishd.Activities.MovieDetailsContext;
import com.privonor.peliculasyseriesgratishd.R;

import com.google.gson.JsonObject;

public class MovieFavoriteClickListener implements View.OnClickListener {
    public final MovieDetailsContext movieDetails;
    public final JsonObject movieData;

    public MovieFavoriteClickListener(MovieDetailsContext movieDetails, JsonObject movieData) {
        this.movieDetails = movieDetails;
        this.movieData = movieData;
    }

    @Override
    public void onClick(View v) {
        // Each get(...).getAsString() needs its key (ID, post_title, post_type, foto) to be
        // present and non-null in movieData.
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("content_id", movieData.get("ID").getAsString());
        values.put("content_title", movieData.get("post_title").getAsString());
        values.put("content_type", movieData.get("post_type").getAsString());
        values.put("content_imagen", movieData.get("foto").getAsString());

        if (!movieDetails.detailsActivity.favoriteDb.containsRow(movieData.get("ID").getAsString(), "tbl_fav")) {
            SQLiteDatabase db = movieDetails.detailsActivity.favoriteDb.getWritableDatabase();
            // CONFLICT_REPLACE overwrites any row with the same key instead of failing, and the
            // database is closed right after the insert.
            db.insertWithOnConflict("tbl_fav", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.close();
            movieDetails.detailsActivity.favoriteIcon.setImageDrawable(movieDetails.activity.getResources().getDrawable(R.drawable.ic_heart));
            movieDetails.detailsActivity.favoriteIcon.setColorFilter(ContextCompat.getColor(movieDetails.activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        } else {
            // Removal matches on the id only, so the values built above are not used on this path.
            movieDetails.detailsActivity.favoriteDb.deleteRow(movieData.get("ID").getAsString(), "tbl_fav");
            movieDetails.detailsActivity.favoriteIcon.setImageDrawable(movieDetails.activity.getResources().getDrawable(R.drawable.ic_heart_outline));
            // Both branches apply the same primary-text tint, so only the drawable shows whether
            // the movie is a favorite.
            movieDetails.detailsActivity.favoriteIcon.setColorFilter(ContextCompat.getColor(movieDetails.activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        }
    }
}
