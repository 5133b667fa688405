/*
 * Runs one login request in a progress dialog and acts on the reply. The request uses either a
 * stored refresh token or the card number, password and stay-logged-in flag from a LoginModel.
 * newInstance packs these into the fragment arguments, and onCreate injects the dependencies and
 * reads the arguments back. createObservable supplies the request, and onNext or onError handle
 * its outcome. On success the session is stored and the presenter opens the main screen; otherwise
 * an error dialog is shown.
 */
package com.talvabex.chargeandfuel.activities.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.login.di.LoginComponent;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.model.LoginResponse;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.LoginProvider;
import com.talvabex.chargeandfuel.widget.RestProgressDialog;

import dagger.DaggerService;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;

public class LoginProgressDialog extends RestProgressDialog<Response<WsWrapper<LoginResponse>>> {
    @Inject
    LoginProvider loginProvider;

    @Inject
    LoginPresenter presenter;

    @Inject
    BaseActivity activity;

    @Inject
    SessionManager sessionManager;

    @Inject
    AppDataProvider appDataProvider;

    @Nullable
    LoginModel loginModel;
    String refreshToken;

    public static LoginProgressDialog newInstance(@Nullable LoginModel loginModel, @Nullable String refreshToken) {
        // Callers must pass at least one of the two values; if both are given, createObservable
        // uses the refresh token.
        if (loginModel == null && refreshToken == null) {
            throw new RuntimeException("At least one argument needs to NOT null!");
        }

        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putParcelable("data", loginModel);
        args.putString("refresh_token", refreshToken);
        LoginProgressDialog fragment = new LoginProgressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before createObservable or onNext touch the injected fields.
        LoginComponent loginComponent = DaggerService.from(getContext());
        loginComponent.inject(this);
        loginModel = getArguments().getParcelable("data");
        refreshToken = getArguments().getString("refresh_token", null);
    }

    @Override
    protected Observable<Response<WsWrapper<LoginResponse>>> createObservable() {
        // loginModel is dereferenced only when no token is set, and newInstance makes sure it is
        // then non-null.
        if (refreshToken != null) {
            return loginProvider.login(refreshToken);
        }
        return loginProvider.login(loginModel.cardNumber(), loginModel.password(), loginModel.stayLoggedIn());
    }

    @Override
    public void onNext(Response<WsWrapper<LoginResponse>> response) {
        // The progress dialog closes before any result dialog appears; the state-loss variant
        // avoids an exception if the host state is already saved.
        dismissAllowingStateLoss();
        WsWrapper<LoginResponse> loginResponseWsWrapper = response.body();

        if (response.isSuccessful() &&
                loginResponseWsWrapper != null &&
                loginResponseWsWrapper.isOkAndHasResult() &&
                loginResponseWsWrapper.data.isOkForLogin()) {
            // Converts the access lifetime from seconds to milliseconds, so 3600 becomes
            // 3,600,000; the refresh lifetime is passed through unchanged.
            sessionManager.storeSession(loginResponseWsWrapper.data.accessToken(),
                    loginResponseWsWrapper.data.refreshToken(),
                    loginResponseWsWrapper.data.expiresInSeconds() * 1000L,
                    loginResponseWsWrapper.data.refreshExpiresInMilis());
            // The push token is refreshed only after a password login, not after a token refresh.
            if (refreshToken == null) {
                appDataProvider.refreshPushToken();
            }
            if (loginModel != null) {
                presenter.saveUserData(loginModel);
            }
            presenter.goToMainActivity();
        } else if (loginResponseWsWrapper != null && loginResponseWsWrapper.hasMessage()) {
            showErrorDialog(loginResponseWsWrapper.title, loginResponseWsWrapper.message);
        } else if (response.code() == 403) {
            try {
                // A null body, bad JSON or a missing "title" or "message" key all fall through to
                // the general error.
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                showErrorDialog(jsonObject.getString("title"), jsonObject.getString("message"));
            } catch (Exception e) {
                activity.showGeneralError();
            }
        } else if (response.code() == 401) {
            // A rejected refresh token clears the session; both cases show the forgot-password
            // text.
            if (refreshToken != null) {
                sessionManager.logout();
            }
            showErrorDialog(getString(R.string.forgot_password_dialog_header), getString(R.string.forgot_password_dialog_message));
        } else {
            activity.showGeneralError();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Transport failures close the dialog and show the generic request error.
        dismissAllowingStateLoss();
        showErrorDialog(R.string.rest_request_general_error);
    }
}
