/*
 * Builds the two login requests to LoginService, each carrying this installation's id: signing in
 * with username and password, or getting a new login from a stored refresh token. Fields that a
 * grant type doesn't use are sent as null or false.
 */
package com.talvabex.chargeandfuel.provider;

import android.app.Application;

import com.talvabex.chargeandfuel.managers.Installation;
import com.talvabex.chargeandfuel.model.LoginResponse;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.network.LoginService;

import retrofit2.Response;

import rx.Observable;

public class LoginProvider {

    private Application application;
    private LoginService loginService;

    public LoginProvider(Application application, LoginService loginService) {
        this.application = application;
        this.loginService = loginService;
    }

    public Observable<Response<WsWrapper<LoginResponse>>> login(String username, String password, boolean longLife) {
        // The OAuth2 "password" grant: the refresh-token argument is null, and longLife is passed
        // on unchanged.
        return loginService.login(username, password, longLife, "password", null, Installation.id(application));
    }

    public Observable<Response<WsWrapper<LoginResponse>>> login(String refreshToken) {
        // The OAuth2 "refresh_token" grant: the username and password are null, and longLife is
        // always false.
        return loginService.login(null, null, false, "refresh_token", refreshToken, Installation.id(application));
    }
}
