/*
 * Keeps the activity's view pager in step with its tab bar: selecting a tab moves the pager to the
 * page at that tab's position.
 */
package app.listeners;

import com.privonor.peliculasyseriesgratishd.Activities.SeriesDetailsActivity;
import com.google.android.material.tabs.TabLayout;

public class SeriesTabListener implements TabLayout.OnTabSelectedListener {
  public final SeriesDetailsActivity activity;

  public SeriesTabListener(SeriesDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    activity.viewPager.setCurrentItem(tab.getPosition());
  }

  /**
   * Leaving or reselecting a tab needs no action.
   */
  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }
}
