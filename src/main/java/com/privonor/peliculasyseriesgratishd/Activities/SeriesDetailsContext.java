/*
 * An abstract base that gives a subclass's onResponse two references, a plain Activity and the
 * typed SeriesDetailsActivity. It does nothing else, so the subclass must supply onResponse.
 */
package com.privonor.peliculasyseriesgratishd.Activities;

import android.app.Activity;

import com.android.volley.Response;

/**
 * The series response handler of SeriesDetailsActivity.loadSeries. The listeners it wires read the
 * screen through it.
 */
public abstract class SeriesDetailsContext implements Response.Listener<String> {
    public final Activity activity;
    public final SeriesDetailsActivity seriesActivity;

    public SeriesDetailsContext(Activity activity, SeriesDetailsActivity seriesActivity) {
        this.activity = activity;
        this.seriesActivity = seriesActivity;
    }
}
