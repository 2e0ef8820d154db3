package com.minovan.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** A message with a confirm and a cancel button. */
public class ConfirmDialog {

    public static class ConfirmDialogBuilder extends AlertDialog.Builder {

        public ConfirmDialogBuilder(Context context) {
            super(context);
        }
    }
}
