/*
 * A screen that scans one directory and lists its video files. onCreate reads the folder path from
 * the intent and calls refreshList, which rebuilds the adapter from disk every time. The row
 * buttons call play, rename, showProperties and delete. delete saves the first visible row before
 * refreshing, so the scroll spot is kept. selectedFileName and savedScrollPosition are public
 * fields, shared with the listeners that receive this activity.
 */
package com.privonor.peliculasyseriesgratishd.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privonor.peliculasyseriesgratishd.R;

import app.ads.FilePropertiesDialog;
import app.files.TitleInfo;
import app.listeners.DialogCancelClickListener;
import app.listeners.RenameFileClickListener;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The videos of one downloads folder (the "folder" extra): play, rename, properties and delete.
 */
public class VideoListActivity extends AppCompatActivity {
    public String folder;
    public String selectedFileName;
    public int savedScrollPosition = 0;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // The folder extra is required: if it is missing, folder is null and new File(null) throws
        // a NullPointerException on the next line.
        folder = getIntent().getStringExtra("folder");
        ((TextView) findViewById(R.id.txt_title)).setText(new File(folder).getName());
        listView = findViewById(R.id.video_list);
        refreshList();
    }

    /**
     * Lists the folder's video files by name, keeping savedScrollPosition when it is still in the
     * list.
     */
    public void refreshList() {
        ArrayList<File> videos = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory. That leaves videos
        // empty, and the empty message is shown.
        File[] files = new File(folder).listFiles();
        if (files != null) {
            // Sorting File objects compares their pathnames, so entries in one folder end up
            // ordered by name, case-sensitively on Android.
            Arrays.sort(files);
            for (File file : files) {
                // The type is guessed from the extension alone. "clip.mp4" maps to a video/ type
                // and is kept; a name with an unknown or non-video extension gives null or another
                // type and is skipped.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                if (file.isFile() && type != null && type.startsWith("video/")) {
                    videos.add(file);
                }
            }
        }
        findViewById(R.id.empty_message).setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is set on every refresh, which resets the list to its top. The check below
        // restores the saved row.
        listView.setAdapter(new ArrayAdapter<File>(this, R.layout.item_video, videos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_video, parent, false);
                final File video = getItem(position);
                ((TextView) row.findViewById(R.id.txt_title)).setText(video.getName());
                ((TextView) row.findViewById(R.id.txt_size)).setText(Formatter.formatFileSize(VideoListActivity.this, video.length()));
                row.setOnClickListener(v -> play(video));
                row.findViewById(R.id.btn_rename).setOnClickListener(v -> rename(video));
                row.findViewById(R.id.btn_properties).setOnClickListener(v -> showProperties(video));
                row.findViewById(R.id.btn_delete).setOnClickListener(v -> delete(video));
                return row;
            }
        });
        // Row 0 needs no selection, and an index past the new end is ignored: with 5 videos left,
        // a saved 5 is dropped.
        if (savedScrollPosition > 0 && savedScrollPosition < videos.size()) {
            listView.setSelection(savedScrollPosition);
        }
    }

    private void play(File video) {
        Intent intent = new Intent(this, VideoViewActivity.class);
        intent.putExtra("Name", video.getName());
        // Url carries the local file's absolute path, while Name and file_name both carry the bare
        // file name.
        intent.putExtra("Url", video.getAbsolutePath());
        intent.putExtra("file_name", video.getName());
        startActivity(intent);
    }

    private void rename(File video) {
        selectedFileName = video.getName();
        // dot > 0 keeps a leading dot as part of the name, so "movie.mp4" is edited as "movie" and
        // ".hidden" stays ".hidden".
        int dot = selectedFileName.lastIndexOf('.');
        String originalName = dot > 0 ? selectedFileName.substring(0, dot) : selectedFileName;
        EditText input = new EditText(this);
        input.setText(originalName);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.rename)
                .setView(input)
                .setPositiveButton(R.string.rename, null)
                .setNegativeButton(R.string.cancel, new DialogCancelClickListener(this))
                .create();
        dialog.show();
        // Set after show so that an invalid name keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RenameFileClickListener(this, input, originalName, dialog));
    }

    private void showProperties(File video) {
        TitleInfo info = new TitleInfo();
        info.name = video.getName();
        // url is set to the folder that holds the file, not to the file's own path.
        info.url = video.getParent();
        info.size = Formatter.formatFileSize(this, video.length());
        new FilePropertiesDialog(this, info);
    }

    private void delete(final File video) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete)
                .setMessage(getString(R.string.delete_confirm, video.getName()))
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        video.delete();
                        // The first visible row is saved before refreshList replaces the adapter,
                        // so the list reopens near where it was.
                        savedScrollPosition = listView.getFirstVisiblePosition();
                        refreshList();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogCancelClickListener(this))
                .show();
    }
}
