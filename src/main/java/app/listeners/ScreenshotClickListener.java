/*
 * Saves the current video frame as a JPEG on external storage. A click flashes the button in
 * accent colors for 500 ms and pulls the frame at the player's position from the video URL with
 * MediaMetadataRetriever. The frame is written to a file named from the video title and the
 * current date text. Success and any throwable during saving each end in a short toast.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;
import com.privonor.peliculasyseriesgratishd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class ScreenshotClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public ScreenshotClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The reset is posted to the button as a Runnable, so the button returns to the white
        // outline even when capture fails.
        activity.screenshotButton.setBackground(activity.getDrawable(R.drawable.circle_shape_accent_outline));
        activity.screenshotButton.setColorFilter(activity.getColor(R.color.gradientCenter), android.graphics.PorterDuff.Mode.SRC_IN);
        // Restore the button look after a short highlight
        activity.screenshotButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.screenshotButton.setBackground(activity.getDrawable(R.drawable.circle_shape_white_outline));
                activity.screenshotButton.setColorFilter(activity.getColor(R.color.textColorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }, 500);

        // A setDataSource failure is logged and capture goes on with no frame, which is then told
        // as a failure. The position is in ms, so 2500 ms asks for the frame at 2500000 µs.
        MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
        try {
            mMMR.setDataSource(activity.videoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Frame time is in microseconds
        Bitmap bitmap = mMMR.getFrameAtTime(activity.videoView.getCurrentPosition() * 1000L);
        final String mFileName = activity.videoTitle;
        Date now = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

        try {
            // The retriever is released before the file work, since only the bitmap is needed from
            // it.
            mMMR.release();
            // The suffix is Date.toString() with its spaces removed; a title of Movie gives the
            // storage root, then Movie_, the date text and .jpg.
            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + mFileName + "_" + now.toString().replace(" ", "") + ".jpg";
            // A null frame makes createBitmap throw, and the Throwable catch turns that into the
            // failure toast.
            Bitmap frameCopy = Bitmap.createBitmap(bitmap);
            File imageFile = new File(mPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            frameCopy.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            Toast.makeText(activity.context, "Captured", Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            e.printStackTrace();
            Toast.makeText(activity.context, "Capture failed", Toast.LENGTH_SHORT).show();
        }
    }
}
