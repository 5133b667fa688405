/*
 * A cancelable progress dialog that WebActivityClient shows while a page loads. Cancelling it
 * closes the whole hosting activity.
 */
package com.talvabex.chargeandfuel.activities.web_activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.talvabex.chargeandfuel.widget.CustomRestDialog;

public class WebUrlProgressDialog extends CustomRestDialog {

    public static WebUrlProgressDialog newInstance() {
        WebUrlProgressDialog dialogFragment = new WebUrlProgressDialog();
        dialogFragment.setCancelable(true);

        return dialogFragment;
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(true);
        // Touches outside do not cancel it, so it is cancelled mainly by the back key.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling stops waiting for the page by finishing the web screen, not just the dialog.
        getActivity().finish();
    }
}
