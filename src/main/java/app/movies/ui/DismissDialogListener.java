/*
 * Click listener that closes the dialog it was built with, whatever view was clicked.
 */
package app.movies.ui;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;
    public DismissDialogListener(HomeFragment fragment,Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
