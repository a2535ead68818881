package com.privonor.peliculasyseriesgratishd.Activities;

import android.content.Context;
import android.view.Menu;

import com.privonor.peliculasyseriesgratishd.R;

public class ExpandedControlsActivity extends g.g.b.e.c.s.o.l.a {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.casty_discovery, menu);
        g.g.b.e.c.s.a.a(this, menu, R.id.casty_media_route_menu_item);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
