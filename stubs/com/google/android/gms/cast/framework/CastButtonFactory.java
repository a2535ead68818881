// Stand-in for Google Cast's button factory: the menu item stays a plain, visible item, as no cast
// device is reached.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    /**
     * This stub only makes the item visible, while Google Cast attaches a media route provider to
     * it.
     */
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        item.setVisible(true);
        return item;
    }
}
