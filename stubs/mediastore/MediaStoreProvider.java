// Stand-in for the phone's media store, which the host (Robolectric) does not provide: a content
// provider for MediaStore.Video.Media.EXTERNAL_CONTENT_URI that lists the video files under external
// storage, with the columns _id, _data, _display_name, _size and duration (0: not measured), and
// honours a "_data like ?" selection. The start command and the tests register it for "media".
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "_size", "duration"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This stub applies only a "_data like ?" selection and ignores any other selection and
        // sortOrder, while Android's media store runs any SQL selection and order.
        Pattern like = null;
        if (selection != null && selection.trim().equalsIgnoreCase("_data like ?")) {
            // SQL LIKE: % is any run, _ any one character, case-insensitive for ASCII.
            StringBuilder regex = new StringBuilder();
            for (char c : selectionArgs[0].toCharArray()) {
                regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
            }
            like = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        }
        List<File> videos = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), videos);
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        long id = 0;
        for (File video : videos) {
            id++;
            if (like != null && !like.matcher(video.getAbsolutePath()).matches()) {
                continue;
            }
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add("_id", id).add("_data", video.getAbsolutePath()).add("_display_name", video.getName())
                    .add("_size", video.length()).add("duration", 0);
        }
        return cursor;
    }

    private static void collect(File folder, List<File> videos) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files);
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName().toLowerCase(Locale.ROOT));
            if (file.isDirectory()) {
                collect(file, videos);
            } else if (type != null && type.startsWith("video/")) {
                videos.add(file);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/video";
    }

    /**
     * Android's media store accepts inserts, deletes and updates, but this stub throws for all
     * three.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The media store stand-in lists files only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media store stand-in lists files only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media store stand-in lists files only");
    }
}
