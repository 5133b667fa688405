/*
 * Login form view holding the card number, password and stay-logged-in inputs, which forwards its
 * clicks to LoginPresenter. After inflation it binds its child views, takes its presenter from the
 * LoginComponent reached through the context, and sets up the password filter and the order-card
 * link. Attaching to the window registers the view with the presenter, and detaching unregisters
 * it. getLoginModel and setLoginData read and fill the inputs, and the two dialog methods offer
 * the new-app download.
 */
package com.talvabex.chargeandfuel.activities.login;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.login.di.LoginComponent;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import dagger.DaggerService;

import javax.inject.Inject;

public class LoginView extends ScrollView {
    @Inject LoginPresenter presenter;
    @BindView(R.id.login_card_input) EditText cardInput;
    @BindView(R.id.login_password_input) EditText passwordInput;
    @BindView(R.id.login_stay_logged_in_checkbox) CheckBox checkBoxStayLogged;
    @BindView(R.id.text_oder_card_online) TextView orderCardOnline;

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview, binding, injection and setup are all skipped.
        if (isInEditMode()) {
            return;
        }
        // The bound fields stay null until this call, so it must come before the filter and link
        // setup.
        ButterKnife.bind(this);
        LoginComponent loginComponent = DaggerService.from(getContext());
        loginComponent.inject(this);
        // Rejects any input that contains a whitespace character
        InputFilter inputFilter = new InputFilter() { public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" drops the whole inserted chunk, so pasting "ab c" inserts nothing at
            // all; returning null keeps the input as typed.
            for (int i = start; i < end; i++) {
                if (Character.isSpaceChar(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }};
        // setFilters replaces any filters declared in the layout, such as a length limit.
        passwordInput.setFilters(new InputFilter[]{inputFilter});

        // The string resource is parsed as HTML so that its links can be tapped through
        // LinkMovementMethod.
        orderCardOnline.setText(Html.fromHtml(getContext().getString(R.string.order_card_online)));
        orderCardOnline.setMovementMethod(LinkMovementMethod.getInstance());
        orderCardOnline.setLinksClickable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        // Registers the view only outside the preview, to match the skipped injection.
        presenter.takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
    }

    @OnClick(R.id.button_login)
    void onLoginClick() {
        presenter.login();
    }

    @OnClick(R.id.button_forgot_password)
    void onForgotPasswordClick() {
        presenter.showForgotPwdDialog();
    }

    @OnClick(R.id.text_oder_card_online)
    void orderCardClicked() {
        AnalyticsHelper.logEvent("Authorization", "orderCard");
    }

    /**
     * Spaces are stripped from the card number only, so "1234 5678" becomes "12345678"; the
     * password is kept exactly as typed.
     */
    LoginModel getLoginModel() {
        return LoginModel.create(
                cardInput.getText().toString().replaceAll(" ", ""),
                passwordInput.getText().toString(),
                checkBoxStayLogged.isChecked()
        );
    }

    /**
     * The user can dismiss this dialog with the later button.
     */
    void showNewAppPhase1Dialog() {
        new SimpleErrorDialog.Builder(getContext().getString(R.string.login_popup_phase1_message))
                .title(getContext().getString(R.string.login_popup_phase1_title))
                .onPositiveListener(getContext().getString(R.string.dialog_button_download), () -> presenter.downloadNewApp())
                .negativeButtonText(getContext().getString(R.string.dialog_button_later))
                .show(getContext());
    }

    /**
     * This dialog cannot be cancelled, so the download button is the only way out.
     */
    void showNewAppPhase2Dialog() {
        new SimpleErrorDialog.Builder(getContext().getString(R.string.login_popup_phase2_message))
                .title(getContext().getString(R.string.login_popup_phase1_title))
                .cancelable(false)
                .onPositiveListener(getContext().getString(R.string.dialog_button_download), () -> presenter.downloadNewApp())
                .show(getContext());
    }

    /**
     * A null value clears its field; the login loses its spaces in the same way as in
     * getLoginModel.
     */
    void setLoginData(@Nullable String login, @Nullable String pass) {
        if (login != null) {
            cardInput.setText(login.replaceAll(" ", ""));
        } else {
            cardInput.setText("");
        }
        if (pass != null) {
            passwordInput.setText(pass);
        } else {
            passwordInput.setText("");
        }
    }
}
