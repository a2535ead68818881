/*
 * An ArrayAdapter over DownloadItem folders, using a row layout the caller chooses. getView fills
 * in the title and a plural count line. A tap starts VideoListActivity with the folder's url under
 * the "folder" extra, which that screen opens as a directory path.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privonor.peliculasyseriesgratishd.Activities.VideoListActivity;
import com.privonor.peliculasyseriesgratishd.R;

import app.ads.DownloadItem;

import java.util.ArrayList;

/**
 * One row per downloads folder: its name and how many videos it holds. A tap opens the folder.
 */
public class FileListAdapter extends ArrayAdapter<DownloadItem> {
    public final Activity activity;
    public final int layout;
    public final String mediaType;

    public FileListAdapter(Activity activity, int layout, ArrayList<DownloadItem> folders, String mediaType) {
        super(activity, layout, folders);
        this.activity = activity;
        this.layout = layout;
        this.mediaType = mediaType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(layout, parent, false);
        // The count line below uses getQuantityString, which both picks the plural form from
        // folder.count and fills in the number: 1 selects the singular form, 3 selects the plural
        // form.
        final DownloadItem folder = getItem(position);
        ((TextView) row.findViewById(R.id.txt_title)).setText(folder.title);
        ((TextView) row.findViewById(R.id.txt_count)).setText(activity.getResources().getQuantityString(R.plurals.videos_count, folder.count, folder.count));
        // The listener is set again on every getView call, so a recycled row opens the folder it
        // now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoListActivity.class);
                intent.putExtra("folder", folder.url);
                activity.startActivity(intent);
            }
        });
        return row;
    }
}
