/*
 * Click handler that stores the tutorial-seen flag in the private "Tutorial" preferences, then
 * hides the activity's second tutorial view.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

public class SecondTutorialDismissListener implements View.OnClickListener {
  public final VideoViewActivity activity;
  public SecondTutorialDismissListener(VideoViewActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("Tutorial", Context.MODE_PRIVATE).edit();
    // Same file, key and value as the first tutorial listener, so either dismissal sets one shared
    // flag.
    editor.putInt("tutorial", 1);
    editor.commit();
    activity.secondTutorialView.setVisibility(View.GONE);
  }
}
