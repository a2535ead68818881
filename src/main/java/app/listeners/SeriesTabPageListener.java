/*
 * Keeps the series activity's tab strip, its currentTab field and its pager in step whenever a
 * page is selected.
 */
package app.listeners;

import com.privonor.peliculasyseriesgratishd.Activities.SeriesDetailsActivity;
import com.privonor.peliculasyseriesgratishd.Utils.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class SeriesTabPageListener implements CustomViewPager.OnPageSelectedListener {
    public final SeriesDetailsActivity activity;

    public SeriesTabPageListener(SeriesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt returns null for a position outside the tabs, so position must be a valid tab
        // index before tab.select() runs.
        TabLayout.Tab tab = activity.tabLayout.getTabAt(position);
        activity.currentTab = position;
        tab.select();
        activity.viewPager.setCurrentItem(tab.getPosition());
    }
}
