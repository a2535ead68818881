/*
 * Toggles a series in the favorites table tbl_fav of the series activity's database. It reads the
 * id, title, type and image from the activity's postJson at click time rather than from JSON given
 * at construction. The id picks the branch: if it is absent the row is inserted and the heart is
 * filled, and if it is present the row is deleted and the heart is outlined.
 */
package app.listeners;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.privonor.peliculasyseriesgratishd.Activities.SeriesDetailsContext;
import com.privonor.peliculasyseriesgratishd.R;

public class SeriesFavoriteClickListener implements View.OnClickListener {
    public final SeriesDetailsContext seriesDetails;

    public SeriesFavoriteClickListener(SeriesDetailsContext seriesDetails) {
        this.seriesDetails = seriesDetails;
    }

    @Override
    public void onClick(View v) {
        // postJson must already hold ID, post_title, post_type and foto as non-null values, or
        // getAsString fails before anything changes.
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("content_id", seriesDetails.seriesActivity.postJson.get("ID").getAsString());
        values.put("content_title", seriesDetails.seriesActivity.postJson.get("post_title").getAsString());
        values.put("content_type", seriesDetails.seriesActivity.postJson.get("post_type").getAsString());
        values.put("content_imagen", seriesDetails.seriesActivity.postJson.get("foto").getAsString());

        if (!seriesDetails.seriesActivity.database.containsRow(seriesDetails.seriesActivity.postJson.get("ID").getAsString(), "tbl_fav")) {
            SQLiteDatabase db = seriesDetails.seriesActivity.database.getWritableDatabase();
            // CONFLICT_REPLACE overwrites a row with the same key instead of failing, and the
            // connection is closed once the insert is done.
            db.insertWithOnConflict("tbl_fav", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.close();
            seriesDetails.seriesActivity.favoriteIcon.setImageDrawable(seriesDetails.activity.getResources().getDrawable(R.drawable.ic_heart));
            seriesDetails.seriesActivity.favoriteIcon.setColorFilter(ContextCompat.getColor(seriesDetails.activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        } else {
            // Removal matches on the id only, so the values built above are not used on this path.
            seriesDetails.seriesActivity.database.deleteRow(seriesDetails.seriesActivity.postJson.get("ID").getAsString(), "tbl_fav");
            seriesDetails.seriesActivity.favoriteIcon.setImageDrawable(seriesDetails.activity.getResources().getDrawable(R.drawable.ic_heart_outline));
            seriesDetails.seriesActivity.favoriteIcon.setColorFilter(ContextCompat.getColor(seriesDetails.activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        }
    }
}
