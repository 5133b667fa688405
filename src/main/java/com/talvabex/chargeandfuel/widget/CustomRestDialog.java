/*
 * Shows a progress dialog with a fixed data-fetching message; it reads no arguments and has no
 * buttons or listeners.
 */
package com.talvabex.chargeandfuel.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.talvabex.chargeandfuel.R;

public class CustomRestDialog extends DialogFragment {

    public CustomRestDialog() {
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The returned dialog is shown by the fragment, so closing it is left to whoever dismisses
        // the fragment.
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage(getResources().getString(R.string.rest_request_process_dialog_fetching_data));
        return dialog;
    }
}
