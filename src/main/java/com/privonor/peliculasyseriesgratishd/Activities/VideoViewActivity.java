/*
 * Plays one streamed video in a VideoView and hangs every on-screen control on a listener object
 * built with the activity itself. The views, player, audio track lists, lock flags and sleep timer
 * are public fields, so this activity holds the state those listeners share. onCreate must run
 * first: it reads the extras and preferences, binds every view, attaches the listeners and only
 * then hands the URI to the VideoView. The progress loop and the sleep timer both run on the main
 * thread, and onDestroy stops both.
 */
package com.privonor.peliculasyseriesgratishd.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.privonor.peliculasyseriesgratishd.R;

import app.listeners.BrightnessSeekBarListener;
import app.listeners.ControlsToggleClickListener;
import app.listeners.FirstTutorialDismissListener;
import app.listeners.LandscapeOrientationClickListener;
import app.listeners.LoopToggleClickListener;
import app.listeners.NoOpClickListener;
import app.listeners.PortraitOrientationClickListener;
import app.listeners.ScreenshotClickListener;
import app.listeners.SecondTutorialDismissListener;
import app.listeners.SleepTimerCheckedListener;
import app.listeners.VideoAudioTrackListener;
import app.listeners.VideoBufferingInfoListener;
import app.listeners.VideoControlsLockListener;
import app.listeners.VideoCropModeListener;
import app.listeners.VideoFitScreenListener;
import app.listeners.VideoPlayToggleListener;
import app.listeners.VideoStretchModeListener;
import app.listeners.VolumeMuteClickListener;
import app.listeners.VolumeSeekBarListener;

import java.util.ArrayList;

/**
 * The player: plays the "Url" extra (titled "Name") in a VideoView; every control is one of the
 * listeners of app.listeners.
 */
public class VideoViewActivity extends AppCompatActivity {

    /**
     * 0 until the first play has sized the seek bar.
     */
    public static int sizeInitialized = 0;

    public Context context;
    public VideoView videoView;
    public MediaPlayer mediaPlayer;
    public String videoUrl;
    public String videoTitle;
    public SharedPreferences settings;
    /**
     * The extras the player was started with; "START_FROM" is the offset to resume at.
     */
    public Bundle preferences;
    public AudioManager audioManager;
    public ArrayList<String> audioTrackNames = new ArrayList<>();
    public ArrayList<Integer> audioTrackIndexes = new ArrayList<>();
    /**
     * Starts at -1, which is no position in either audio track list.
     */
    public int selectedAudioTrack = -1;
    public long duration;
    public long currentPosition;
    public SeekBar seekBar;
    /**
     * Bound to the main looper because progressRunnable reads the VideoView and moves the seek
     * bar, which only the UI thread may touch.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Begins as a zero-length timer that is never started, so startSleepTimer and onDestroy can
     * always call cancel on a real object.
     */
    public CountDownTimer sleepTimer = newSleepTimer(0);
    public boolean controlsEnabled = true;
    public boolean controlsLocked = false;

    public ImageView playIcon, pauseIcon, stopIcon, lockButton, unlockButton, rewindButton, nextButton, previousButton;
    public ImageView cropOption, fitOption, stretchOption, controlsButton, loopButton, muteButton, screenshotButton;
    public ImageView portraitView, landscapeView;
    public TextView modeLabel;
    public View topControls, topBar, controlsLayout, firstTutorialView, secondTutorialView;
    public ProgressBar bufferingIndicator;

    /**
     * Keeps the seek bar on the playing position.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Positions come in milliseconds, and an int holds about 24.8 days of them, so the
            // cast to setProgress loses nothing below that.
            currentPosition = videoView.getCurrentPosition();
            seekBar.setProgress((int) currentPosition);
            // Reposts itself every 500 ms only while playing. After a pause or stop the loop ends,
            // and the runnable must be posted again for the bar to move.
            if (videoView.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        context = this;
        // An intent with no extras gets an empty Bundle, so later reads from preferences return
        // their defaults instead of failing on null.
        preferences = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        videoUrl = getIntent().getStringExtra("Url");
        videoTitle = getIntent().getStringExtra("Name");
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        videoView = findViewById(R.id.video_view);
        seekBar = findViewById(R.id.seek_bar);
        playIcon = findViewById(R.id.play_icon);
        pauseIcon = findViewById(R.id.pause_icon);
        stopIcon = findViewById(R.id.stop_icon);
        topControls = findViewById(R.id.top_controls);
        topBar = findViewById(R.id.top_bar);
        lockButton = findViewById(R.id.lock_button);
        unlockButton = findViewById(R.id.unlock_button);
        rewindButton = findViewById(R.id.rewind_button);
        nextButton = findViewById(R.id.next_button);
        previousButton = findViewById(R.id.previous_button);
        cropOption = findViewById(R.id.crop_option);
        fitOption = findViewById(R.id.fit_option);
        stretchOption = findViewById(R.id.stretch_option);
        modeLabel = findViewById(R.id.mode_label);
        controlsLayout = findViewById(R.id.controls_layout);
        controlsButton = findViewById(R.id.controls_button);
        loopButton = findViewById(R.id.loop_button);
        muteButton = findViewById(R.id.mute_button);
        screenshotButton = findViewById(R.id.screenshot_button);
        bufferingIndicator = findViewById(R.id.buffering_indicator);
        portraitView = findViewById(R.id.portrait_view);
        landscapeView = findViewById(R.id.landscape_view);
        firstTutorialView = findViewById(R.id.first_tutorial);
        secondTutorialView = findViewById(R.id.second_tutorial);
        ((TextView) findViewById(R.id.video_title)).setText(videoTitle);

        // One listener instance handles all three icons and is told which icon was tapped through
        // the View argument of onClick.
        VideoPlayToggleListener playToggle = new VideoPlayToggleListener(this);
        playIcon.setOnClickListener(playToggle);
        pauseIcon.setOnClickListener(playToggle);
        stopIcon.setOnClickListener(playToggle);
        lockButton.setOnClickListener(new VideoControlsLockListener(this));
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockControls();
            }
        });
        NoOpClickListener noOp = new NoOpClickListener(this);
        rewindButton.setOnClickListener(noOp);
        nextButton.setOnClickListener(noOp);
        previousButton.setOnClickListener(noOp);
        // Each visible mode option switches to the next mode: fit, stretch, crop.
        fitOption.setOnClickListener(new VideoStretchModeListener(this));
        stretchOption.setOnClickListener(new VideoCropModeListener(this));
        cropOption.setOnClickListener(new VideoFitScreenListener(this));
        controlsButton.setOnClickListener(new ControlsToggleClickListener(this));
        loopButton.setOnClickListener(new LoopToggleClickListener(this));
        muteButton.setOnClickListener(new VolumeMuteClickListener(this));
        screenshotButton.setOnClickListener(new ScreenshotClickListener(this));
        // The visible icon is the current orientation; tapping it switches to the other one.
        portraitView.setOnClickListener(new LandscapeOrientationClickListener(this));
        landscapeView.setOnClickListener(new PortraitOrientationClickListener(this));
        ((RadioGroup) findViewById(R.id.sleep_timer_group)).setOnCheckedChangeListener(new SleepTimerCheckedListener(this));

        // The volume bar takes the music stream's own range. With a maximum of 15 and a current
        // level of 7 it sits at 7 of 15, so each step of the bar is one stream volume step.
        SeekBar volumeBar = findViewById(R.id.volume_seek_bar);
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
        ((SeekBar) findViewById(R.id.brightness_seek_bar)).setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));

        // A missing tutorial value reads as 0, so both tutorial overlays appear on a first run and
        // stay hidden only once the value is 1.
        if (getSharedPreferences("Tutorial", MODE_PRIVATE).getInt("tutorial", 0) != 1) {
            firstTutorialView.setVisibility(View.VISIBLE);
            secondTutorialView.setVisibility(View.VISIBLE);
        }
        // The dismiss listeners are attached whether or not the overlays were shown.
        firstTutorialView.setOnClickListener(new FirstTutorialDismissListener(this));
        secondTutorialView.setOnClickListener(new SecondTutorialDismissListener(this));

        // Both callbacks are attached before setVideoURI, which starts opening the stream, so they
        // are in place for the first prepared and info events.
        videoView.setOnPreparedListener(new VideoAudioTrackListener(this));
        videoView.setOnInfoListener(new VideoBufferingInfoListener(this));
        videoView.setVideoURI(Uri.parse(videoUrl));
    }

    /**
     * Undoes VideoControlsLockListener.
     */
    public void unlockControls() {
        // Both flags go back to their field defaults, true and false, matching a freshly created
        // player.
        controlsEnabled = true;
        controlsLocked = false;
        topBar.setVisibility(View.VISIBLE);
        lockButton.setVisibility(View.VISIBLE);
        unlockButton.setVisibility(View.GONE);
        rewindButton.setEnabled(true);
        cropOption.setEnabled(true);
        fitOption.setEnabled(true);
        modeLabel.setEnabled(true);
        nextButton.setEnabled(true);
        previousButton.setEnabled(true);
    }

    /**
     * Restarts the sleep timer; when it runs out playback stops.
     */
    public void startSleepTimer(int minutes) {
        // The running countdown is cancelled before it is replaced, so only one timer at a time
        // can stop playback.
        sleepTimer.cancel();
        // The long literal keeps the product in long arithmetic, so 30 minutes gives 1,800,000 ms.
        // A value of 0 or less makes a timer that finishes as soon as it starts, so playback stops
        // at once.
        sleepTimer = newSleepTimer(minutes * 60_000L);
        sleepTimer.start();
    }

    /**
     * Ticks once a second, but onTick does nothing; only onFinish acts, stopping playback when the
     * full time has passed.
     */
    private CountDownTimer newSleepTimer(long millis) {
        return new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                videoView.stopPlayback();
            }
        };
    }

    @Override
    public void onDestroy() {
        // Pending progress posts and the countdown are cleared before super.onDestroy, so neither
        // calls into the VideoView of a destroyed activity.
        handler.removeCallbacks(progressRunnable);
        sleepTimer.cancel();
        super.onDestroy();
    }
}
