/*
 * Progress dialog the user cannot close: the fragment is created non-cancelable and the Dialog
 * built by the superclass is also set non-cancelable, so neither the back key nor an outside touch
 * dismisses it, only code does.
 */
package com.talvabex.chargeandfuel.activities.splash;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.talvabex.chargeandfuel.widget.CustomRestDialog;

public class AgbProgressDialog extends CustomRestDialog {
    public static AgbProgressDialog newInstance() {
        AgbProgressDialog fragment = new AgbProgressDialog();
        fragment.setCancelable(false);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        return dialog;
    }
}
