/*
 * Lists the folders in external storage that hold videos whose path contains the share title from
 * AdUtils, one row per folder with a count of its videos. loadFiles queries MediaStore, groups the
 * rows by parent folder and binds the result to listView through FileListAdapter, or shows the
 * empty message instead. It runs when the view is created, on every resume, when request 1002
 * returns RESULT_OK, and two seconds after a pull to refresh. onPause stores the first visible row
 * so the next load can scroll back to it.
 */
package app.movies.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Video;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privonor.peliculasyseriesgratishd.R;

import app.ads.AdUtils;
import app.ads.DownloadItem;
import app.ui.FileListAdapter;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;

public class DownloadsFragment extends Fragment {
    /**
     * Picks the query in loadFiles: "downloads" limits rows to paths containing the share title,
     * and any other value lists every video.
     */
    public String mediaType;
    public View rootView;
    public ListView listView;
    /**
     * Result of the latest MediaStore query; each load closes the previous one before replacing
     * it.
     */
    public Cursor cursor;
    public int itemCount;

    /**
     * First visible row saved on pause or before a reload; 0 means the top, so no selection is
     * restored.
     */
    public static final int defaultPosition = 0;
    public int scrollPosition = defaultPosition;


    @Override
    public void onPause() {  super.onPause();
        scrollPosition = listView.getFirstVisiblePosition();
    }


    @Override
    public void onResume() { super.onResume();
       loadFiles();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with RESULT_OK triggers a reload; the current position is saved
        // first so the rebuilt list keeps its place.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            scrollPosition = listView.getFirstVisiblePosition();
            loadFiles();
        }
    }


    /**
     * Rebuilds the folder list from scratch on each call. rootView and listView must already be
     * set, so it can only run after onCreateView has inflated the layout.
     */
    public final void loadFiles() {
        System.gc();
        // The cursor of the previous load is done with.
        if (cursor != null) { getActivity().stopManagingCursor(cursor); cursor.close(); }
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // mediaType must be non-null here; onCreate sets it to "downloads".
        boolean downloadsOnly = mediaType.equals("downloads");

        String selection = null;
        // The LIKE pattern wraps the share title in % so any path containing it matches, wherever
        // it sits in the path.
        if (downloadsOnly) {                 selection = Video.Media.DATA + " like ? ";
            String[] selectionArgs = new String[]{  "%" + AdUtils.buildShareTitle(getActivity()) + "%"  };
            cursor = getActivity().managedQuery(     Video.Media.EXTERNAL_CONTENT_URI,            new String[]{"_id", "_data", "_display_name", "_size", "duration"},            selection,            selectionArgs,            null  );
        }  else {  cursor = getActivity().managedQuery(          Video.Media.EXTERNAL_CONTENT_URI,        new String[]{"_id", "_data", "_display_name", "_size", "duration"},        null,        null,        null  ); }

        itemCount = cursor.getCount(); ArrayList<DownloadItem> mediafolders = new ArrayList<>();
                if (cursor != null && itemCount > 0) { // one entry per folder; repeated folders bump its count
                    while (cursor.moveToNext()) {  int videoNameColumn = cursor.getColumnIndex(   Video.Media.DISPLAY_NAME);
                        int getPathColumn = cursor.getColumnIndex(Video.Media.DATA);
                        String path = cursor.getString(getPathColumn);

                        DownloadItem downloadItem = new DownloadItem();   downloadItem.path = path;

                        // The folder is the path minus "/" plus the display name; e.g. path
                        // /sdcard/Movies/Clip/a.mp4 with name a.mp4 gives url /sdcard/Movies/Clip
                        // and title Clip.
                        String url = path.replace("/" + cursor.getString(videoNameColumn), "");
                        downloadItem.url = url;

                        int lastSlash = url.lastIndexOf("/");     downloadItem.title = url.substring(lastSlash + 1);  boolean exists = false;
                    // Linear search over the folders found so far; folders match by exact url
                    // string.
                    for (Iterator<DownloadItem> iter = mediafolders.iterator(); iter.hasNext(); ) {           DownloadItem indexedItem = iter.next();

                        try {
                            // A folder already listed gets its count raised by one and its path
                            // set to the latest file. Exceptions from the path check are ignored
                            // so one bad path does not stop the scan. Below API 26, where
                            // java.nio.file is missing, the existence check is skipped.
                            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Files.exists(Paths.get(downloadItem.url))) && indexedItem.url.equals(downloadItem.url)) {
                                indexedItem.count = indexedItem.count + 1;
                                indexedItem.path = path;
                                exists = true;
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }

                    // A new folder is kept only if it was not matched above and, on API 26 and up,
                    // it exists on disk.
                    if( !exists && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&  Files.exists(Paths.get(downloadItem.url))    ||  Build.VERSION.SDK_INT < Build.VERSION_CODES.O  ) ){
                        mediafolders.add(downloadItem);
                    }

                }
                }

        TextView emptyMessage  =  (TextView) rootView.findViewById(R.id.empty_message) ; ArrayList<DownloadItem> listFiles = new ArrayList<DownloadItem>();

        if (mediafolders.size() > 0) {          emptyMessage.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE); listView.setAdapter(new FileListAdapter(getActivity(), R.layout.item_files, mediafolders, "video"));
            // Restores the saved row only when it is past the top and still inside the new list;
            // e.g. a saved 5 with 3 folders leaves the list at the top.
            if(scrollPosition>defaultPosition && scrollPosition < mediafolders.size()) listView.setSelection(scrollPosition);
        }else{  listView.setVisibility(View.GONE); emptyMessage.setVisibility(View.VISIBLE); }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because onCreate runs before onCreateView, whose loadFiles call reads it.
        mediaType = "downloads";
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        getActivity().setTitle(getString(R.string.app_name));
        rootView = inflater.inflate(R.layout.fragment_descargas, container, false);

        Bundle extras = getActivity().getIntent().getExtras();
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("YOUR_PREF_NAME", Context.MODE_PRIVATE);
        sharedpreferences.getInt("SNOW_DENSITY", 0);

        // listView is looked up before loadFiles, which sets its adapter and visibility.
        listView = (ListView) rootView.findViewById(R.id.folderListView);
        Log.e("type", mediaType);

        loadFiles();

        // SwipeRefreshLayout
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(  new SwipeRefreshLayout.OnRefreshListener() {
                    @Override   public void onRefresh() {
                        // The reload is delayed 2000 ms on a Handler of the calling thread; the
                        // spinner is cleared just before the list is rebuilt.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Refresh items
                                swipeRefreshLayout.setRefreshing(false);
                                loadFiles();
                            }
                        }, 2000);
                    }
                }
        );




        return rootView;
    }

}
