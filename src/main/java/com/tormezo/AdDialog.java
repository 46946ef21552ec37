/*
 * Wraps a modal, untitled, non-cancelable dialog built from the ad_dialog layout.
 */
package com.tormezo;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class AdDialog {
    public Context context;

    public Dialog dialog;

    public AdDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ad_dialog);
        dialog.show();
    }

    /**
     * Needs a prior show call, because dialog stays null until show assigns it.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
