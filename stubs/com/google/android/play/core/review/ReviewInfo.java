// Stand-in for Play in-app review's review handle (see ReviewManagerFactory).
package com.google.android.play.core.review;

public class ReviewInfo {
}
