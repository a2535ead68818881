/*
 * Runs one download per START intent. onStartCommand copies the URL, folder, file name and title
 * from the intent into public fields, posts a first notification and hands the service to
 * DownloadTask. The main-thread handler turns incoming messages into updates of that same
 * notification, and on completion or failure the service stops itself. Every notification goes out
 * under one id, so each update replaces the previous one.
 */
package com.privonor.peliculasyseriesgratishd.Services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.privonor.peliculasyseriesgratishd.R;
import com.zenvovel.ads.util.NotificationExtensionsKt;

import app.download.DownloadTask;
import okhttp3.OkHttpClient;

import java.io.File;

/**
 * Downloads one video (action com.mydownload.action.START) with DownloadTask and shows its
 * progress in a notification; stops itself when the file is done or the download fails.
 */
public class DownloadService extends Service {
    private static final String CHANNEL = "downloads";
    private static final int NOTIFICATION_ID = 1;

    public OkHttpClient httpClient;
    public String downloadUrl;
    public String downloadDir;
    public String fileName;
    public String downloadTitle;

    /**
     * what=1 carries a whole percent as text; what=2 means the file is complete; what=3 means the
     * download failed, and its partial file is removed so that the video can be downloaded again.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                // For obj "42" the text reads 42% and the bar stands at 42 of 100. obj must be a
                // String of digits, because it is cast and then parsed.
                notifyProgress(message.obj + "%", Integer.parseInt((String) message.obj), true);
            } else if (message.what == 2) {
                notifyProgress(getString(R.string.download_complete), 100, false);
                stopSelf();
            } else if (message.what == 3) {
                new File(downloadDir, fileName).delete();
                // The final notices, complete and failed, clear the ongoing flag and switch to the
                // done icon, so the user can dismiss them.
                notifyProgress(getString(R.string.download_failed), 0, false);
                stopSelf();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any onStartCommand, so the channel details reach the helper before
        // the first notification is posted.
        NotificationExtensionsKt.createNotificationChannel((NotificationManager) getSystemService(NOTIFICATION_SERVICE), CHANNEL, getString(R.string.downloads_channel), NotificationManager.IMPORTANCE_LOW);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action is ignored. START_NOT_STICKY means the system will not
        // recreate the service just to call this with a null intent.
        if (intent != null && "com.mydownload.action.START".equals(intent.getAction())) {
            downloadUrl = intent.getStringExtra("downloadUrl");
            downloadDir = intent.getStringExtra("file_path");
            fileName = intent.getStringExtra("file_name");
            downloadTitle = intent.getStringExtra("title");
            notifyProgress(getString(R.string.downloading, downloadTitle), 0, true);
            new DownloadTask(this).run();
        }
        return START_NOT_STICKY;
    }

    private void notifyProgress(String text, int percent, boolean ongoing) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(ongoing ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
                .setContentTitle(downloadTitle)
                .setContentText(text)
                .setProgress(100, percent, false)
                .setOngoing(ongoing)
                .build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
