/*
 * Click listener that does nothing when clicked; the constructor takes the activity but keeps no
 * reference to it.
 */
package app.listeners;

import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(VideoViewActivity activity) {
    }

    @Override
    public void onClick(View v) {
        // no-op
    }
}
