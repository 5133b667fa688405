/*
 * Asks the user for a star rating and then turns into one of two follow-up questions. onCreate
 * injects the SettingsManager and records that the prompt was shown. onCreateDialog then inflates
 * the layout, binds the views and calls initialSetup, which leaves only the active rating bar
 * visible. The first rating change calls onRatingChanged, which picks either the feedback question
 * or the store question. Each question locks the bar, shows both buttons and gives them handlers
 * that dismiss the dialog. The injection must happen before any button handler runs, and the
 * binding must happen before any view is touched.
 */
package com.talvabex.chargeandfuel.widget;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackActivity;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.util.MyAndroidHelper;

import dagger.Component;

import javax.inject.Inject;

public class RatingDialog extends DialogFragment implements RatingBar.OnRatingBarChangeListener {
    /**
     * Ratings of 3 or less lead to the feedback question, so 1, 2.5 or 3 stars ask for feedback.
     * Ratings above 3, such as 3.5 or 5, lead to the store question.
     */
    private static final float RATING_POSITIVE_TRESHOLD = 3;

    /**
     * Set in onCreate through RatingComponent. It records when the prompt was shown and whether
     * the store was opened.
     */
    @Inject
    SettingsManager settingsManager;

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.rate_title)
    TextView title;

    @BindView(R.id.rate_message)
    TextView message;

    @BindView(R.id.rate_positive_button)
    Button positiveButton;

    @BindView(R.id.rate_negative_button)
    Button negativeButton;

    /**
     * The arguments bundle is empty, but setting it still gives the fragment a non-null arguments
     * object.
     */
    public static RatingDialog newInstance() {
        Bundle args = new Bundle();

        RatingDialog fragment = new RatingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Logged each time a dialog is built for this fragment.
        AnalyticsHelper.logScreen("Rate");

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.rate_travipay_dialog, null);
        builder.setView(rootView);
        // Binding has to come before initialSetup, which writes to the bound views; without it
        // those fields are null and the setup throws.
        ButterKnife.bind(this, rootView);
        initialSetup();
        // The fragment shows the dialog itself.
        return builder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, which comes before onCreateDialog, so settingsManager is ready
        // before any button can use it.
        DaggerRatingDialog_RatingComponent.builder()
                .appComponent(MyApplication.instance().component())
                .build()
                .inject(this);

        // The shown date is written every time onCreate runs, including when the framework
        // re-creates the fragment.
        settingsManager.markRateAppLastShownDate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only delegates to the superclass; the dialog's content comes from onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Logged on every rating-change callback, whatever the value of fromUser.
        AnalyticsHelper.logEvent("Misc", "rate");

        if (rating <= RATING_POSITIVE_TRESHOLD) {
            setupFeedbackQuestion();
        } else {
            setupRateQuestion();
        }
    }

    /**
     * Asks whether the user wants to give feedback. setIsIndicator(true) stops the user from
     * changing the rating again, so the chosen question stays in place.
     */
    public void setupFeedbackQuestion() {
        title.setText(getResources().getString(R.string.rating_dialog_thank_you_mesage));
        message.setText(getResources().getString(R.string.rating_dialog_feedback_question));
        positiveButton.setText(getResources().getString(R.string.yes_no_dialog_yes));
        negativeButton.setText(getResources().getString(R.string.yes_no_dialog_no));

        ratingBar.setIsIndicator(true);
        positiveButton.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);

        // The feedback screen is started before the dismiss, while getContext() is still attached.
        // dismissAllowingStateLoss also works after the activity has saved its state.
        positiveButton.setOnClickListener(view -> {
            openFeedback();
            dismissAllowingStateLoss();
        });
        negativeButton.setOnClickListener(view -> dismissAllowingStateLoss());
    }

    /**
     * Asks whether the user wants to rate the app in the store, following the same locking and
     * button pattern as the feedback question.
     */
    public void setupRateQuestion() {
        title.setText(getResources().getString(R.string.rating_dialog_thank_you_mesage));
        message.setText(getResources().getString(R.string.rating_dialog_rate_question));
        positiveButton.setText(getResources().getString(R.string.rating_dialog_go_to_store));
        negativeButton.setText(getResources().getString(R.string.rating_dialog_not_now));

        ratingBar.setIsIndicator(true);
        positiveButton.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);

        positiveButton.setOnClickListener(view -> {
            MyAndroidHelper.openRateDialog(getActivity());
            // The flag is stored only on the positive tap; "not now" just dismisses.
            settingsManager.setRateAppStoreOpened(true);
            dismissAllowingStateLoss();
        });
        negativeButton.setOnClickListener(view -> dismissAllowingStateLoss());
    }

    /**
     * Sets the starting state: an interactive bar, both buttons hidden and the intro texts.
     * Registering this fragment as the listener is what later switches the dialog to one of the
     * two questions.
     */
    public void initialSetup() {
        ratingBar.setIsIndicator(false);
        ratingBar.setOnRatingBarChangeListener(this);

        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        title.setText(getResources().getString(R.string.rating_dialog_title));
        message.setText(getResources().getString(R.string.rating_dialog_message));
    }

    /**
     * Depends on getContext(), which is non-null only while the fragment is attached; both callers
     * run it before dismissing.
     */
    public void openFeedback() {
        Intent intent = new Intent(getContext(), FeedbackActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * The generated DaggerRatingDialog_RatingComponent builds this in onCreate; it takes
     * SettingsManager from the app-wide AppComponent.
     */
    @ActivityScope
    @Component(dependencies = AppComponent.class)
    public interface RatingComponent {
        void inject(RatingDialog ratingDialog);
    }
}
