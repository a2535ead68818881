/*
 * Adds a one-method page listener. Each call registers a fresh SimpleOnPageChangeListener that
 * forwards only onPageSelected, so scroll callbacks are dropped, and calling it twice delivers
 * each selection to both listeners.
 */
package com.privonor.peliculasyseriesgratishd.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The seasons pager. Its page listener hears only which page was selected.
 */
public class CustomViewPager extends ViewPager {

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(final OnPageSelectedListener listener) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }
}
