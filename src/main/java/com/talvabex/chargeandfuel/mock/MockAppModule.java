/*
 * Replaces three of AppModule's providers with canned implementations so the app runs without a
 * backend: login, app data and charging sessions. The login provider is built inline here. The
 * data and session providers are the mock subclasses MockDataProvider and MockSessionProvider.
 */
package com.talvabex.chargeandfuel.mock;

import android.app.Application;

import com.talvabex.chargeandfuel.debug.DebugUtils;
import com.talvabex.chargeandfuel.di.AppModule;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.LoginResponse;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.network.DataService;
import com.talvabex.chargeandfuel.network.LoginService;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.LoginProvider;
import com.talvabex.chargeandfuel.provider.SessionProvider;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import rx.Observable;

public class MockAppModule extends AppModule {

    public MockAppModule(Application application) {
        super(application);
    }

    @Override
    public LoginProvider loginProvider(final Application application, LoginService loginService) {
        return new LoginProvider(application, loginService) {

            // Ignores the user name, password and remember-me flag. It always emits a successful
            // HTTP Response, so a failed login appears only inside the wrapper. That wrapper is a
            // success with a mock LoginResponse, or a fixed error message when the LOGIN_AS_FAILED
            // debug option is set. The single item arrives after ten seconds.
            @Override
            public Observable<Response<WsWrapper<LoginResponse>>> login(String userName, String password, boolean rememberMe) {

                WsWrapper<LoginResponse> response = WsWrapper.createSuccessResponse(LoginResponse.createMock());
                if (DebugUtils.getDebugOption(application, "LOGIN_AS_FAILED")) {
                    response = WsWrapper.createErrorResponse("Login failed due account lock");
                }

                return Observable.just(Response.success(response))
                                 .delay(10, TimeUnit.SECONDS);
            }
        };
    }

    @Override
    public AppDataProvider dataProvider(final Application application, final DataService dataService, SettingsManager settingsManager, SessionManager sessionManager) {
        return new MockDataProvider(application, dataService, settingsManager, sessionManager);
    }

    @Override
    public SessionProvider sessionProvider(Application application, DataService dataService) {
        return new MockSessionProvider(application, dataService);
    }
}
