/*
 * A Volley error callback shared by the details request and by LinkLoader's parse failures. It
 * ignores the error entirely and only changes visibility, so the dialog's report part replaces the
 * loading state and the list.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A quality list that fails to load: the animation and the list go, the report part shows.
 */
public class PlayerResponseListener implements Response.ErrorListener {
    public final DetailScreen context;
    public final LottieAnimationView animation;
    public final RecyclerView recyclerView;
    public final LinearLayout itemsLayout;
    public final LinearLayout reportLayout;

    public PlayerResponseListener(DetailScreen context, LottieAnimationView animation, RecyclerView recyclerView, LinearLayout itemsLayout, LinearLayout reportLayout) {
        this.context = context;
        this.animation = animation;
        this.recyclerView = recyclerView;
        this.itemsLayout = itemsLayout;
        this.reportLayout = reportLayout;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        animation.setVisibility(View.GONE);
        // The list and itemsLayout are both hidden, so a list shown earlier cannot stay on screen
        // next to the report part.
        recyclerView.setVisibility(View.GONE);
        itemsLayout.setVisibility(View.GONE);
        reportLayout.setVisibility(View.VISIBLE);
    }
}
