/*
 * Tests the video player screen: playback of a URL, audio tracks, auto-play, seeking, locking,
 * size modes, loop and mute, volume, brightness, orientation, screenshots, the sleep timer,
 * tutorials and the buffering indicator. play() launches the activity with a stream URL from the
 * test host and gives the shadow VideoView a two-minute duration; prepare() stands in for the
 * media player reaching the prepared state and hands the activity a MediaPlayer with chosen
 * tracks. Every test starts with play(), and prepare() is only needed where the activity must read
 * tracks or act on the MediaPlayer. Timing is advanced on the main looper so periodic updates and
 * timers fire.
 */
package com.privonor.peliculasyseriesgratishd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;
import java.util.List;

import support.AppTest;
import support.Host;

public class PlayerTest extends AppTest {
    /**
     * Set by play() and reused by prepare() and the screenshot test, so play() must run first.
     */
    private String url;

    private VideoViewActivity play(Intent extras) {
        url = host.server.baseUrl() + "/videos/m101-720p.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("Name", "El Tren").putExtra("Url", url).putExtra("file_name", "El Tren").putExtras(extras);
        VideoViewActivity player = Host.launch(VideoViewActivity.class, intent);
        // 120,000 ms, that is two minutes, is the duration the seek bar and timers rely on.
        shadowOf(player.videoView).setDuration(120_000);
        return player;
    }

    /**
     * TrackInfo has no public constructor, so it is built by reflection; a null language leaves
     * the format without a language key.
     */
    private static MediaPlayer.TrackInfo track(int type, String language) {
        MediaFormat format = new MediaFormat();
        if (language != null) {
            format.setString(MediaFormat.KEY_LANGUAGE, language);
        }
        return ReflectionHelpers.callConstructor(MediaPlayer.TrackInfo.class, ClassParameter.from(int.class, type), ClassParameter.from(MediaFormat.class, format));
    }

    /** The host's part: the platform's media player opens the source and reports it prepared. */
    private MediaPlayer prepare(VideoViewActivity player, MediaPlayer.TrackInfo... tracks) throws Exception {
        // Registers the source with Robolectric so setDataSource and prepare succeed: 120,000 ms
        // long, no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        // The override feeds the chosen tracks to the activity, which the shadow player would not
        // report by itself.
        MediaPlayer media = new MediaPlayer() {
            @Override
            public TrackInfo[] getTrackInfo() {
                return tracks;
            }
        };
        media.setDataSource(url);
        media.prepare();
        // The prepared callback is fired by hand with this player, as the VideoView would once its
        // own player is ready.
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(media);
        return media;
    }

    @Test
    public void playsTheUrlWithItsAudioTracksAndAutoPlaySetting() throws Exception {
        VideoViewActivity player = play(new Intent());
        assertEquals(url, shadowOf(player.videoView).getVideoURIString());
        prepare(player, track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO, null), track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "es"),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "und"), track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, null));
        // Only audio tracks are listed: the one tagged "es" gets a language name, the "und" and
        // untagged ones get numbered labels.
        assertEquals(List.of("español", "Audio track #1", "Audio track #2"), player.audioTrackNames);
        // Indexes are positions in the full track array, so the video track at 0 is skipped and
        // audio starts at 1.
        assertEquals(List.of(1, 2, 3), player.audioTrackIndexes);
        assertEquals(1, player.selectedAudioTrack);
        assertTrue(player.videoView.isPlaying());

        // With auto-play off, a prepare with no tracks must neither start playback nor select a
        // track, leaving -1.
        player.settings.edit().putBoolean("remember_auto_play", false).commit();
        prepare(player);
        assertFalse(player.videoView.isPlaying());
        assertEquals(-1, player.selectedAudioTrack);
    }

    @Test
    public void playToggleResumesFromTheStoredOffsetAndKeepsTheSeekBarCurrent() {
        // START_FROM is an offset in milliseconds, here 42 seconds into the video.
        VideoViewActivity player = play(new Intent().putExtra("START_FROM", 42_000));
        tap(player, R.id.play_icon);
        assertTrue(player.videoView.isPlaying());
        assertEquals(42_000, player.videoView.getCurrentPosition());
        // The extra is removed once used, so a later play does not jump back to 42 seconds.
        assertFalse(player.getIntent().hasExtra("START_FROM"));
        assertEquals(120_000, player.seekBar.getMax());
        assertEquals(View.VISIBLE, player.stopIcon.getVisibility());
        player.videoView.seekTo(50_000);
        // One second lets the periodic update copy the new position into the seek bar.
        Host.run(Duration.ofSeconds(1));
        assertEquals(50_000, player.seekBar.getProgress());
        tap(player, R.id.stop_icon);
        assertFalse(player.videoView.isPlaying());
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(player.playIcon.getVisibility(), player.stopIcon.getVisibility()));
        tap(player, R.id.play_icon);
        assertTrue(player.videoView.isPlaying());
        // Resuming after a stop continues from 50,000, not from the original start offset.
        assertEquals(50_000, player.videoView.getCurrentPosition());
    }

    @Test
    public void lockDisablesTheControlsAndUnlockRestoresThem() {
        VideoViewActivity player = play(new Intent());
        tap(player, R.id.play_icon);
        tap(player, R.id.lock_button);
        // Locking hides the top bar and the lock button and shows only the unlock button.
        assertEquals(List.of(View.GONE, View.GONE, View.VISIBLE), List.of(player.topBar.getVisibility(), player.lockButton.getVisibility(), player.unlockButton.getVisibility()));
        assertFalse(player.rewindButton.isEnabled() || player.nextButton.isEnabled() || player.cropOption.isEnabled());
        tap(player, R.id.unlock_button);
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.GONE), List.of(player.topBar.getVisibility(), player.lockButton.getVisibility(), player.unlockButton.getVisibility()));
        assertTrue(player.rewindButton.isEnabled() && player.nextButton.isEnabled() && player.cropOption.isEnabled());
    }

    @Test
    public void sizeModesCycleWithTheirLabels() {
        VideoViewActivity player = play(new Intent());
        // Sizes are set in dp, so the expected pixels scale with density; at density 2.0 the fit
        // width would be 2000 px.
        float density = player.getResources().getDisplayMetrics().density;
        tap(player, R.id.fit_option);
        // Each button sets the next mode: fit shows "100%", stretch shows "CROP", crop shows "FIT
        // TO SCREEN".
        assertEquals("100%", player.modeLabel.getText().toString());
        assertEquals((int) (density * 1000), player.videoView.getLayoutParams().width);
        tap(player, R.id.stretch_option);
        assertEquals("CROP", player.modeLabel.getText().toString());
        assertEquals((int) (density * 300), player.videoView.getLayoutParams().height);
        tap(player, R.id.crop_option);
        assertEquals("FIT TO SCREEN", player.modeLabel.getText().toString());
        // Fit to screen uses the full display width in pixels.
        assertEquals(player.getResources().getDisplayMetrics().widthPixels, player.videoView.getLayoutParams().width);
        assertEquals(View.VISIBLE, player.fitOption.getVisibility());
        // The mode label hides itself after three seconds.
        Host.run(Duration.ofSeconds(3));
        assertEquals(View.GONE, player.modeLabel.getVisibility());
    }

    @Test
    public void loopMuteVolumeBrightnessAndOrientation() throws Exception {
        VideoViewActivity player = play(new Intent());
        MediaPlayer media = prepare(player);
        tap(player, R.id.loop_button);
        // The loop button toggles looping on the MediaPlayer handed over in prepare().
        assertTrue(media.isLooping());
        tap(player, R.id.loop_button);
        assertFalse(media.isLooping());

        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        tap(player, R.id.mute_button);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // The volume is zeroed before the second tap, and that tap must still clear the mute.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        tap(player, R.id.mute_button);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        tap(player, R.id.controls_button);
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());
        ((SeekBar) player.findViewById(R.id.volume_seek_bar)).setProgress(5);
        // Volume progress maps straight to the music stream volume.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        ((SeekBar) player.findViewById(R.id.brightness_seek_bar)).setProgress(40);
        // Brightness progress 40 becomes window brightness 0.4, that is progress divided by 100.
        assertEquals(0.4f, player.getWindow().getAttributes().screenBrightness, 0.001f);

        tap(player, R.id.portrait_view);
        // The portrait view's button asks for landscape and shows the landscape view; its
        // counterpart goes back to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(View.VISIBLE, player.landscapeView.getVisibility());
        tap(player, R.id.landscape_view);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
    }

    @Test
    public void screenshotIsSavedAsJpegOrToldAsFailed() {
        VideoViewActivity player = play(new Intent());
        // 40 minutes in, past what milliseconds times 1000 can hold in an int.
        player.videoView.seekTo(2_400_000);
        // The frame sits at 2,400,000 ms times 1000, that is 2,400,000,000 µs, more than an int's
        // 2,147,483,647, so the time must be worked out as a long.
        ShadowMediaMetadataRetriever.addFrame(url, 2_400_000_000L, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        tap(player, R.id.screenshot_button);
        assertEquals("Captured", ShadowToast.getTextOfLatestToast());
        // The screenshot name starts with the file_name extra plus an underscore and ends in .jpg,
        // in the external storage root.
        File[] shots = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.startsWith("El Tren_") && name.endsWith(".jpg"));
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);

        // No frame is registered at 60 seconds, so capture fails and says so.
        player.videoView.seekTo(60_000);
        tap(player, R.id.screenshot_button);
        assertEquals("Capture failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sleepTimerStopsPlaybackAndTurnOffCancelsIt() {
        VideoViewActivity player = play(new Intent());
        tap(player, R.id.play_icon);
        ((RadioButton) player.findViewById(R.id.timer_15_min)).setChecked(true);
        assertEquals("Timer On", ShadowToast.getTextOfLatestToast());
        ((RadioButton) player.findViewById(R.id.timer_turn_off)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertTrue(player.videoView.isPlaying());
        ((RadioButton) player.findViewById(R.id.timer_30_min)).setChecked(true);
        // A 30-minute timer left on stops playback once 31 minutes pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertFalse(player.videoView.isPlaying());
    }

    @Test
    public void tutorialsShowOnceAndBufferingShowsTheIndicator() {
        VideoViewActivity player = play(new Intent());
        assertEquals(View.VISIBLE, player.firstTutorialView.getVisibility());
        tap(player, R.id.first_tutorial);
        tap(player, R.id.second_tutorial);
        assertEquals(View.GONE, player.secondTutorialView.getVisibility());
        // Finishing both steps stores 1 under "tutorial", so a second launch skips the first
        // tutorial.
        assertEquals(1, player.getSharedPreferences("Tutorial", Context.MODE_PRIVATE).getInt("tutorial", 0));
        assertEquals(View.GONE, play(new Intent()).firstTutorialView.getVisibility());

        // The info listener is read from VideoView's private mOnInfoListener field so buffering
        // events can be sent directly.
        MediaPlayer.OnInfoListener info = ReflectionHelpers.getField(player.videoView, "mOnInfoListener");
        info.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, player.bufferingIndicator.getVisibility());
        // The end of buffering hides the indicator, and the listener reports the event as handled.
        assertTrue(info.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0));
        assertEquals(View.GONE, player.bufferingIndicator.getVisibility());
    }
}
