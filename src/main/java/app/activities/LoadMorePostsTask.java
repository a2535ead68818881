/*
 * Posted to run later, it calls the listener's onLoadMore with the listener's own page counter,
 * the layout manager's current item count and the activity's list.
 */
package app.activities;

import com.privonor.peliculasyseriesgratishd.Activities.AllPostActivity;

/**
 * The delayed step of the endless scroll: asks the list screen for the listener's current page.
 */
public class LoadMorePostsTask implements Runnable {
    public final AllPostActivity.PostScrollListener listener;

    public LoadMorePostsTask(AllPostActivity.PostScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onLoadMore(listener.currentPage, listener.layoutManager.getItemCount(), listener.activity.recyclerView);
    }
}
