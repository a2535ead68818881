/*
 * Runs when the player is prepared. It rebuilds the activity's lists of audio track names and
 * track indexes and selects the first audio track. It then resets the playback parameters, stores
 * the player on the activity, and starts or pauses according to "remember_auto_play".
 */
package app.listeners;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

import java.util.ArrayList;
import java.util.Locale;

public class VideoAudioTrackListener implements MediaPlayer.OnPreparedListener {
  public final VideoViewActivity activity;
  public VideoAudioTrackListener(VideoViewActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onPrepared(MediaPlayer mp) {
    activity.videoView.setBackgroundColor(Color.TRANSPARENT);
    activity.audioTrackNames = new ArrayList<>();
    activity.audioTrackIndexes = new ArrayList<>();
    // Stays -1 when the media has no audio track.
    activity.selectedAudioTrack = -1;

    MediaPlayer.TrackInfo[] trackInfo = mp.getTrackInfo();
    int monolingualTracks = 0;
    for (int i = 0; i < trackInfo.length; i++) {
      if (trackInfo[i].getTrackType() != MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) continue;
      String language = trackInfo[i].getLanguage();
      String displayName;
      // Tracks with language "und" or empty get numbered names in order, e.g. two such tracks
      // become "Audio track #1" and "Audio track #2"; any other language is named in that language
      // itself.
      if (!language.equals("und") && !language.isEmpty()) {
        Locale locale = new Locale(language);
        displayName = locale.getDisplayLanguage(locale);
      } else {
        displayName = "Audio track #" + (++monolingualTracks);
      }
      activity.audioTrackNames.add(displayName);
      // Stores the index into the full track array, not the audio-only position, e.g. an audio
      // track at array slot 2 is stored as 2.
      activity.audioTrackIndexes.add(i);
    }
    if (!activity.audioTrackIndexes.isEmpty()) {
      activity.selectedAudioTrack = activity.audioTrackIndexes.get(0);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) mp.setPlaybackParams(new PlaybackParams());
    activity.mediaPlayer = mp;
    if (activity.settings.getBoolean("remember_auto_play", true)) activity.videoView.start();
    else activity.videoView.pause();
  }
}
