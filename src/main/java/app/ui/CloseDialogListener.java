/*
 * Click handler that closes the dialog passed to its constructor each time the view it is set on
 * is clicked.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public class CloseDialogListener implements View.OnClickListener {
    // close dialog click 🔥
    public final Dialog dialog;

    public CloseDialogListener(DetailScreen detailScreen, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // close dialog
        dialog.dismiss();
    }
}
