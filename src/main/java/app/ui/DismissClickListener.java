/*
 * On a tap, queues a POST to the report endpoint built by AdUtils.buildApiUrl, passing the
 * adapter's current movie value to MovieRequest. It then dismisses the dialog at once without
 * waiting for the reply.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.android.volley.Request;

import app.ads.AdUtils;
import app.shared.core.AppHelper;

/**
 * The report button: posts a report naming the title, then closes the dialog.
 */
public class DismissClickListener implements View.OnClickListener {
    public final DetailScreen context;
    public final Dialog dialog;

    public DismissClickListener(DetailScreen context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppHelper.getRequestQueue(context.activity).add(new MovieRequest(context, Request.Method.POST, AdUtils.buildApiUrl("report"), null, new ResponseErrorListener(context), context.movie));
        dialog.dismiss();
    }
}
