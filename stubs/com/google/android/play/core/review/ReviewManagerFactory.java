// Stand-in for Play in-app review, which needs the Play Store: as on a phone without it, every
// review request completes unsuccessfully.
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                // Always fails in this stub, while Play's manager can return a ReviewInfo.
                return Tasks.forException(new IllegalStateException("The Play Store is not installed"));
            }
        };
    }
}
