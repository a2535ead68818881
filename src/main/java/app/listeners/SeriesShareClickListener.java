/*
 * Shares a series through AdUtils.shareContent with the type string "serie" and the id passed in
 * at construction; the clicked view is ignored.
 */
package app.listeners;

import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.SeriesDetailsContext;

import app.ads.AdUtils;

public class SeriesShareClickListener implements View.OnClickListener {
    public final SeriesDetailsContext seriesDetails;
    public final String seriesId;

    public SeriesShareClickListener(SeriesDetailsContext seriesDetails, String seriesId) {
        this.seriesDetails = seriesDetails;
        this.seriesId = seriesId;
    }

    @Override
    public void onClick(View v) {
        AdUtils.shareContent(seriesDetails.activity, "serie", seriesId);
    }
}
