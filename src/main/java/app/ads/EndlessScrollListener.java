package app.ads;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privonor.peliculasyseriesgratishd.Activities.AllPostActivity;

import app.activities.LoadMorePostsTask;

/**
 * Asks for the next page once the last visible item reaches the end of the loaded list. Only one
 * request can be pending at a time.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int currentPage = 1;

    public LinearLayoutManager layoutManager;
    public boolean loading = true;
    public int previousTotal = 0;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        // A smaller count means the list was reset, so page counting starts over.
        if (itemCount < this.previousTotal) {
            this.currentPage = 1;
            this.previousTotal = itemCount;
            if (itemCount == 0) {
                this.loading = true;
            }
        }
        // The count grew, so the pending page has arrived and a new request is allowed.
        if (this.loading && itemCount > previousTotal) {
            this.loading = false;
            this.previousTotal = itemCount;
        }
        // With 20 items, previousTotal 20 and lastVisibleItem 19, 20 <= 20 is true, so the next
        // page is requested.
        if (!this.loading && itemCount <= lastVisibleItem + 1) {
            this.currentPage++;
            // Show the progress view and load the next page after a short delay
            AllPostActivity.PostScrollListener allPostActivity = (AllPostActivity.PostScrollListener) this;
            if (!allPostActivity.activity.reachedEnd) {
                allPostActivity.activity.loadingMoreAnimation.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new LoadMorePostsTask(allPostActivity), 500);
            }
            // Set even when there are no more posts, so nothing fires again until the item count
            // changes.
            loading = true;
        }
    }
}
