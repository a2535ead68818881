/*
 * A completion callback for the review request that stores a flag in the activity's private
 * RatePref preferences. It runs whether or not the task succeeded, since the task is never
 * inspected.
 */
package app.listeners;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.privonor.peliculasyseriesgratishd.Activities.BottomNavActivity;

/**
 * Once the review request completes, records RatePref so back no longer shows the rate dialog.
 */
public class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final BottomNavActivity activity;

    public ReviewCompleteListener(BottomNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // commit writes to disk at once and waits until the write is done, unlike apply.
        activity.getSharedPreferences("RatePref", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit();
    }
}
