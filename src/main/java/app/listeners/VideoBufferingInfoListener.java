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
  public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
    Log.e("MEDIA INFO", i1 + "MEDIA INFO" + i);

    // Only buffering end returns true, marking it handled. Every other code returns false.
    if (i == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
      Log.e("MEDIA INFO702", i1 + "MEDIA_INFO_BUFFERING_END" + i);

      activity.bufferingIndicator.setVisibility(View.GONE);
      return true;
    }
    if (i == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
      Log.e("MEDIA INFO701", i1 + "MEDIA_INFO_BUFFERING_START" + i);

      activity.bufferingIndicator.setVisibility(View.VISIBLE);
    } else {

      activity.bufferingIndicator.setVisibility(View.GONE);
    }

    return false;
  }
}
