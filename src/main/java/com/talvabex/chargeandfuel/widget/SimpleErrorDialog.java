/*
 * Shows an alert with a message, an optional title, a positive button that defaults to an "okay"
 * text and an optional negative button. Callers use Builder, which sends the four texts through
 * newInstance into the arguments bundle. Builder then sets the listeners, the cancelable flag and
 * phone linking directly on the instance. onCreate reads the texts back from the bundle,
 * onCreateDialog builds the AlertDialog and onStart adds phone links to the message view. Each
 * button dismisses the dialog before it runs its listener.
 */
package com.talvabex.chargeandfuel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.widget.TextView;

import com.talvabex.chargeandfuel.AppConfig;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.util.ActivityUtils;
import com.talvabex.chargeandfuel.util.Preconditions;

import timber.log.Timber;

public class SimpleErrorDialog extends DialogFragment {
    /**
     * Bundle keys; newInstance writes each one and onCreate reads the same key back.
     */
    private static final String ARGS_TITLE = "title";
    private static final String ARGS_MESSAGE = "message";
    private static final String ARGS_POSITIVE_BUTTON_TEXT = "positive_button_text";
    private static final String ARGS_NEGATIVE_BUTTON_TEXT = "negative_button_text";

    @Nullable
    private String title;

    private String message;

    @Nullable
    private String positiveButtonText;

    @Nullable
    private String negativeButtonText;

    /**
     * When null, tapping the button only dismisses the dialog.
     */
    private Runnable onPositiveButtonListener;

    private Runnable onNegativeButtonListener;

    /**
     * Read in onStart, after the dialog's views exist.
     */
    private boolean linkPhoneNumbers = false;

    /**
     * Private, so only Builder reaches it. With a null or empty message, debuggable builds fail
     * the argument check. Other builds log an error and continue, giving a dialog with no message
     * text.
     */
    private static SimpleErrorDialog newInstance(@Nullable String title,
                                                 String message,
                                                 @Nullable String positiveButtonText,
                                                 @Nullable String negativeButtonText)
    {
        if (AppConfig.DEBUGGABLE) {
            Preconditions.checkArgument(!TextUtils.isEmpty(message), "The `message` parameter must not be null or empty!");
        } else if (TextUtils.isEmpty(message)) {
            Timber.e("The `message` parameter must not be null or empty!");
        }

        SimpleErrorDialog dialog = new SimpleErrorDialog();

        Bundle args = new Bundle();
        args.putString(ARGS_TITLE, title);
        args.putString(ARGS_MESSAGE, message);
        args.putString(ARGS_POSITIVE_BUTTON_TEXT, positiveButtonText);
        args.putString(ARGS_NEGATIVE_BUTTON_TEXT, negativeButtonText);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the arguments are missing, the instance was not made through newInstance, so creation
        // is stopped with an exception.
        if (getArguments() != null) {
            title = getArguments().getString(ARGS_TITLE);
            message = getArguments().getString(ARGS_MESSAGE);
            positiveButtonText = getArguments().getString(ARGS_POSITIVE_BUTTON_TEXT);
            negativeButtonText = getArguments().getString(ARGS_NEGATIVE_BUTTON_TEXT);
        } else {
            throw new UnsupportedOperationException("SimpleErrorDialog must be instantiated using the Builder pattern! Avoid initializing using the default constructor!");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = Preconditions.checkNotNull(getContext(), "Impossible null pointer at onCreateDialog");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Only null skips the title; an empty string is still passed to setTitle.
        if (title != null) {
            builder.setTitle(title);
        }

        // The negative button appears only with non-empty text. For example,
        // onNegativeListener(null, r) adds no button, and r can never run.
        if (!TextUtils.isEmpty(negativeButtonText)) {
            builder.setNegativeButton(negativeButtonText, (dialog, which) -> {
                dismissAllowingStateLoss();
                if (onNegativeButtonListener != null) {
                    onNegativeButtonListener.run();
                }
            });
        }

        // Only null falls back to the default string; an empty string is used as it is. A positive
        // button is always added.
        String positiveButtonText = this.positiveButtonText == null
                ? context.getString(R.string.error_dialog_okay_button)
                : this.positiveButtonText;

        return builder.setMessage(message)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    dismissAllowingStateLoss();
                    if (onPositiveButtonListener != null) {
                        onPositiveButtonListener.run();
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // android.R.id.message is the AlertDialog's message TextView. The dialog's views exist by
        // onStart.
        TextView view = (TextView) getDialog().findViewById(android.R.id.message);

        if (linkPhoneNumbers) {
            // addLinks links the numbers already in the text; the auto-link mask applies to text
            // set later.
            Linkify.addLinks(view, Linkify.PHONE_NUMBERS);
            view.setLinksClickable(true);
            view.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        }
    }

    /**
     * The two text setters only last if called after onCreate, since onCreate reassigns both text
     * fields from the arguments.
     */
    public void setOnPositiveButtonText(@Nullable String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public void setOnPositiveButtonClickListener(Runnable onPositiveButtonListener) {
        this.onPositiveButtonListener = onPositiveButtonListener;
    }

    public void setOnNegativeButtonText(@Nullable String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public void setOnNegativeButtonClickListener(Runnable onNegativeButtonListener) {
        this.onNegativeButtonListener = onNegativeButtonListener;
    }

    public void setLinkPhoneNumbers(boolean linkPhoneNumbers) {
        this.linkPhoneNumbers = linkPhoneNumbers;
    }

    /**
     * The message is fixed in the constructor. cancelable defaults to true and linkPhoneNumbers to
     * false; every other option defaults to null.
     */
    public static class Builder {
        private final String message;
        @Nullable private String title;
        @Nullable private String onPositiveText;
        @Nullable private String onNegativeText;
        @Nullable private Runnable onPositive;
        @Nullable private Runnable onNegative;
        private boolean cancelable = true;
        private boolean linkPhoneNumbers = false;

        public Builder(String message) {
            this.message = message;
        }

        public Builder title(@Nullable String title) {
            this.title = title;
            return this;
        }

        public Builder onPositiveListener(@Nullable Runnable onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        /**
         * Passing null text keeps the default positive text while still setting the listener.
         */
        public Builder onPositiveListener(@Nullable String onPositiveText, @Nullable Runnable onPositive) {
            this.onPositive = onPositive;
            this.onPositiveText = onPositiveText;
            return this;
        }

        public Builder positiveButtonText(@Nullable String onPositiveText) {
            this.onPositiveText = onPositiveText;
            return this;
        }

        public Builder onNegativeListener(@Nullable Runnable onNegative) {
            this.onNegative = onNegative;
            return this;
        }

        public Builder onNegativeListener(@Nullable String onNegativeText, @Nullable Runnable onNegative) {
            this.onNegative = onNegative;
            this.onNegativeText = onNegativeText;
            return this;
        }

        public Builder negativeButtonText(@Nullable String onNegativeText) {
            this.onNegativeText = onNegativeText;
            return this;
        }

        public Builder cancelable(boolean value) {
            cancelable = value;
            return this;
        }

        public Builder linkPhoneNumbers(boolean value) {
            linkPhoneNumbers = value;
            return this;
        }

        /**
         * Listeners are copied only when non-null, but cancelable and the link flag are always
         * applied.
         */
        public SimpleErrorDialog build() {
            SimpleErrorDialog dialog = SimpleErrorDialog.newInstance(title, message, onPositiveText, onNegativeText);
            if (onPositive != null) {
                dialog.setOnPositiveButtonClickListener(onPositive);
            }

            if (onNegative != null) {
                dialog.setOnNegativeButtonClickListener(onNegative);
            }

            dialog.setCancelable(cancelable);
            dialog.setLinkPhoneNumbers(linkPhoneNumbers);
            return dialog;
        }

        /**
         * The context must resolve through ActivityUtils.getBaseActivity, or the null check fails.
         * A new dialog is built on every call and handed to that activity's
         * showDialogFragmentIfNotAny.
         */
        public void show(Context context) {
            Preconditions.checkNotNull(ActivityUtils.getBaseActivity(context), "Cannot show SimpleErrorDialog, provided Context is null or not BaseActivity.")
                    .showDialogFragmentIfNotAny(build());
        }
    }
}
