/*
 * Player info handler that shows the activity's buffering indicator while buffering and hides it
 * when buffering ends or on any other info event.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

public class VideoBufferingInfoListener implements MediaPlayer.OnInfoListener {
  public final VideoViewActivity activity;
  public VideoBufferingInfoListener(VideoViewActivity activity) {
    this.activity = activity;
  }
  @Override
  public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
    Log.e("MEDIA INFO", extra + "MEDIA INFO" + what);

    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
      Log.e("MEDIA INFO702", extra + "MEDIA_INFO_BUFFERING_END" + what);

      activity.bufferingIndicator.setVisibility(View.GONE);
      // Only buffering end returns true and marks the event handled; buffering start and all other
      // events return false.
      return true;
    }
    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
      Log.e("MEDIA INFO701", extra + "MEDIA_INFO_BUFFERING_START" + what);

      activity.bufferingIndicator.setVisibility(View.VISIBLE);
    } else {

      // Any other info code, e.g. rendering start, also hides the indicator.
      activity.bufferingIndicator.setVisibility(View.GONE);
    }

    return false;
  }
}
