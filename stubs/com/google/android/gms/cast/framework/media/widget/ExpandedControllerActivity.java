// Stand-in for Google Cast's expanded controller screen, which is not used here: a plain
// AppCompatActivity, as no cast device is reached.
package com.google.android.gms.cast.framework.media.widget;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows no cast controls in this stub, unlike Google Cast's expanded controller.
 */
public class ExpandedControllerActivity extends AppCompatActivity {
}
