/*
 * Starts a background video download into a folder on external storage set by category and title.
 * First it checks that DownloadService is not already running and that the target file does not
 * yet exist, and shows a toast instead in either case. Otherwise it creates the folder and an
 * empty file, keeps the path and name in its fields, and sends the service a start intent with the
 * url, folder and file name.
 */
package app.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.privonor.peliculasyseriesgratishd.R;
import com.privonor.peliculasyseriesgratishd.Services.DownloadService;

import java.io.File;
import java.io.IOException;

public class VideoDownloader {
    public String downloadPath;
    public String fileName;

    public void startDownload(final Activity a, final String url, String category, String title) {
        Log.e("ACTIONS", category + title);
        // The category gets an "s" added to form the folder name, so "movie" becomes "movies".
        category += "s";
        ActivityManager manager = (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
        boolean serviceRunning = false;
        // Every running service is scanned. If any of them is a DownloadService, a new download is
        // refused.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DownloadService.class.getName().equals(service.service.getClassName())) {
                serviceRunning = true;
            }
        }

        if (!serviceRunning) {

            // For title "X" the folder is <external root>/<share title>/<category>s/X/, and the
            // file inside it is "X - <app name>.mp4".
            String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AdUtils.buildShareTitle(a) + "/" + category + "/" + title + "/";
            downloadPath = folderPath + title + " - " + a.getResources().getString(R.string.app_name) + ".mp4";
            Log.i("STORAGE PATH", downloadPath);
            File file = new File(downloadPath);
            if (!file.exists()) {
                // The folder is made first, so the file can be created in it.
                File mediaStorageDir = new File(folderPath);
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                try {
                    // If creating the file fails, the stack trace is printed and the service is
                    // still started.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The service gets the directory and the checked file's name as separate extras,
                // so the download lands in the file checked above. The name is also the title.
                fileName = file.getName();

                Intent intent = new Intent(a, DownloadService.class);
                intent.setAction("com.mydownload.action.START");

                intent.putExtra("downloadUrl", url);
                intent.putExtra("file_path", mediaStorageDir.toString());
                intent.putExtra("file_name", fileName);
                intent.putExtra("title", fileName);
                a.startService(intent);
                // Returning here skips the toasts that report an existing file or a running
                // service.
                return;
            } else {
                // The toast text is formatted with the title as its argument.
                Toast.makeText(a, a.getResources().getString(R.string.you_have_already_download_video, title), Toast.LENGTH_LONG).show();
            }
        } else {
            // Only one download runs at a time, so the user is told one is already in progress.
            Toast.makeText(a, a.getResources().getString(R.string.you_are_downloading), Toast.LENGTH_LONG).show();
        }
    }
}
