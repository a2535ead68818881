/*
 * An abstract base that holds two references for a subclass's onResponse: a plain Activity and the
 * typed MoviesDetailActivity. It adds no behavior and leaves onResponse to the subclass.
 */
package com.privonor.peliculasyseriesgratishd.Activities;

import android.app.Activity;

import com.android.volley.Response;

/**
 * The movie response handler of MoviesDetailActivity.loadMovie. The listeners it wires read the
 * screen through it.
 */
public abstract class MovieDetailsContext implements Response.Listener<String> {
    public final Activity activity;
    public final MoviesDetailActivity detailsActivity;

    public MovieDetailsContext(Activity activity, MoviesDetailActivity detailsActivity) {
        this.activity = activity;
        this.detailsActivity = detailsActivity;
    }
}
