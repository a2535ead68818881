// Replacement for the BubbleTabBar library's click listener, which no registry here serves.
package com.fxn;

public interface OnBubbleClickListener {
    void onBubbleClick(int id);
}
