/*
 * Click handler that records in the private "Tutorial" preferences that the tutorial was seen,
 * then hides the activity's first tutorial view.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

public class FirstTutorialDismissListener implements View.OnClickListener {
  public final VideoViewActivity activity;
  public FirstTutorialDismissListener(VideoViewActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    // commit() writes synchronously, so the flag is stored before the view hides.
    SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("Tutorial", Context.MODE_PRIVATE).edit();
    // Value 1 under "tutorial" is the same flag the second tutorial listener writes, so dismissing
    // either one marks it as seen.
    editor.putInt("tutorial", 1);
    editor.commit();
    activity.firstTutorialView.setVisibility(View.GONE);
  }
}
