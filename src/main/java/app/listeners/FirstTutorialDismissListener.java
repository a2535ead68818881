package app.listeners;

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
    // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the flag is stored before the view
    // hides.
    SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("Tutorial", 0).edit();
    editor.putInt("tutorial", 1);
    editor.commit();
    activity.firstTutorialView.setVisibility(View.GONE);
  }
}
