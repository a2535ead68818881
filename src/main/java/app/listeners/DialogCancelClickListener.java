/*
 * Dialog button handler that closes the dialog it is attached to; the activity passed to its
 * constructor is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.privonor.peliculasyseriesgratishd.Activities.VideoListActivity;

public class DialogCancelClickListener implements DialogInterface.OnClickListener {
  public DialogCancelClickListener(VideoListActivity activity) { }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
