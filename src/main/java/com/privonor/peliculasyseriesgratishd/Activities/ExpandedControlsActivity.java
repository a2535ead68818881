/*
 * A Cast expanded controller screen that also adds a Cast route button to its options menu by
 * inflating casty_discovery.
 */
package com.privonor.peliculasyseriesgratishd.Activities;

import android.content.Context;
import android.view.Menu;

import com.privonor.peliculasyseriesgratishd.R;

public class ExpandedControlsActivity extends com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.casty_discovery, menu);
        // Connects the inflated menu item to the Cast media router so it works as the device
        // picker button.
        com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.casty_media_route_menu_item);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
