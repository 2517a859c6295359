/*
 * Builds, shows and returns a dialog with a spinning progress bar that the caller must close.
 */
package com.zalmeto.jnhuahua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class MyDialog {
    /** Shows a loading dialog and returns it. */
    public static Dialog showLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Not cancelable, so back can't close it; the caller must dismiss the returned dialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
