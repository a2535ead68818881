/*
 * Dialog that shows a TitleInfo's file name, location and size under a heading that drops the last
 * extension. Creating the dialog is enough to display it. The constructor calls show(), which runs
 * onCreate to inflate the layout, fill the views and size the window. A tap on the OK button
 * dismisses it.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.files.TitleInfo;
import com.privonor.peliculasyseriesgratishd.R;

/**
 * Shows a file's name, location and size. The dialog shows itself from the
 * constructor.
 */
public class FilePropertiesDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public TitleInfo fileInfo;

    /**
     * fileInfo is assigned before show() because show() runs onCreate, which reads it.
     */
    public FilePropertiesDialog(Activity a, TitleInfo fileInfo) {
        super(a);
        this.activity = a;
        this.fileInfo = fileInfo;
        show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_file_properties_dialog);

        findViewById(R.id.ok_button).setOnClickListener(this);

        TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);
        String titleText = fileInfo.name;
        // Drops the last extension, so "clip.part.mp4" becomes "clip.part". A name with no dot
        // is shown whole.
        if (titleText.lastIndexOf(".") >= 0) titleText = titleText.substring(0, titleText.lastIndexOf("."));
        dialogTitle.setText(titleText); // name

        ((TextView) findViewById(R.id.file_name)).setText(fileInfo.name); // file name
        ((TextView) findViewById(R.id.file_location)).setText(fileInfo.url); // file location
        ((TextView) findViewById(R.id.file_size)).setText(fileInfo.size); // file size

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the screen width minus 8 percent, using integer division. On a 1080-pixel
        // screen that is 1080 - 8640/100 = 1080 - 86 = 994 pixels.
        params.width = this.activity.getResources().getDisplayMetrics().widthPixels - ((this.activity.getResources().getDisplayMetrics().widthPixels * 8) / 100);

        window.setAttributes(params);
        // The dialog can also be closed with back or an outside tap, without pressing OK.
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so every click reaches dismiss().
        switch (v.getId()) {
            default:
                break;
        }
        dismiss();
    }
}
