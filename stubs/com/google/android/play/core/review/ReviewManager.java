// Stand-in for Play in-app review's manager (see ReviewManagerFactory).
package com.google.android.play.core.review;

import com.google.android.gms.tasks.Task;

/**
 * Has no launchReviewFlow in this stub, unlike Play's ReviewManager.
 */
public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();
}
