/*
 * Confirm handler for a rename dialog. It reads and trims the new base name, checks it, and
 * renames the selected file in the activity's folder. On a rename it saves the list's scroll
 * position, asks the media scanner to rescan the old and new paths, and reloads the list two
 * seconds later. Errors appear on the input field, and the dialog closes only on success.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.privonor.peliculasyseriesgratishd.Activities.VideoListActivity;

import java.io.File;

public class RenameFileClickListener implements View.OnClickListener {
  public final VideoListActivity activity;
  public final EditText nameInput;
  public final String originalName;
  public final AlertDialog renameDialog;

  public RenameFileClickListener(VideoListActivity activity, EditText nameInput, String originalName, AlertDialog renameDialog) {
    this.activity = activity;
    this.nameInput = nameInput;
    this.originalName = originalName;
    this.renameDialog = renameDialog;
  }
  @Override
  public void onClick(View v) {
    // Only the unchanged-name case and a successful rename set this; every error branch leaves it
    // false so the dialog stays open.
    Boolean success = false;
    String requestedName = nameInput.getText().toString().trim();
    File file = new File(activity.folder, activity.selectedFileName);
    file.setWritable(true);
    // originalName is the name before the extension; only it is replaced, e.g. "a_a.mp4" with
    // "a_a" → "b" gives "b.mp4". The extension is kept.
    File newFile = new File(activity.folder, requestedName + activity.selectedFileName.substring(originalName.length()));
    if (requestedName.isEmpty()) {
      nameInput.setError("Invalid input");
    } else if (requestedName.equals(originalName)) {
      success = true;
    } else if (newFile.exists()) {
      nameInput.setError("File name already exists");
    } else if (file.renameTo(newFile)) {
      success = true;
      activity.savedScrollPosition = activity.listView.getFirstVisiblePosition();
      Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file));
      activity.sendBroadcast(intent);
      Intent newIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newFile));
      activity.sendBroadcast(newIntent);

      activity.listView.postDelayed(new Runnable() {
        @Override
        public void run() {
          activity.refreshList();
        }
      }, 2000);
    } else {
      nameInput.setError("Invalid format");
    }
    if (success) {
      renameDialog.dismiss();
    }
  }
}
