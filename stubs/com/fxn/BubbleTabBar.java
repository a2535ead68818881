// Replacement for the BubbleTabBar library, which no registry here serves: a row of tabs built
// from the menu resource named by the layout attribute bubbletab_menuResource. A tap selects the
// tab and tells the listener the menu item's id.
package com.fxn;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BubbleTabBar extends LinearLayout {
    private static final int SELECTED = Color.parseColor("#E53935");
    private static final int UNSELECTED = Color.TRANSPARENT;

    private OnBubbleClickListener listener;

    public BubbleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int menuResource = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("bubbletab_menuResource".equals(attrs.getAttributeName(i))) {
                menuResource = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (menuResource != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new android.view.MenuInflater(context).inflate(menuResource, menu);
            for (int i = 0; i < menu.size(); i++) {
                addTab(context, menu.getItem(i), i == 0);
            }
        }
    }

    /**
     * Each tab always shows its title under the icon, where the library's bubble shows the title
     * only on the selected tab.
     */
    private void addTab(Context context, final MenuItem item, boolean selected) {
        final TextView tab = new TextView(context);
        tab.setId(item.getItemId());
        tab.setText(item.getTitle());
        tab.setTextColor(Color.WHITE);
        tab.setGravity(Gravity.CENTER);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        tab.setPadding(8, 16, 8, 16);
        tab.setSelected(selected);
        tab.setBackgroundColor(selected ? SELECTED : UNSELECTED);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(item.getItemId());
                if (listener != null) {
                    listener.onBubbleClick(item.getItemId());
                }
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private void setSelected(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(tab.getId() == id);
            tab.setBackgroundColor(tab.getId() == id ? SELECTED : UNSELECTED);
        }
    }

    public void addBubbleListener(OnBubbleClickListener listener) {
        this.listener = listener;
    }
}
