/*
 * Adds the app-wide headers to every request that passes through, and in USE_AUTH mode also adds
 * the active session's access token. It forwards the request and returns the response unchanged. A
 * 401 on an authenticated client posts an AuthProblemEvent to the base activity bus, except for
 * push-token registration calls.
 */
package com.talvabex.chargeandfuel.network;

import android.app.Application;

import com.talvabex.chargeandfuel.bus.AuthProblemEvent;
import com.talvabex.chargeandfuel.bus.RxBusRepository;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.model.JwsToken;
import com.talvabex.chargeandfuel.util.ServiceHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class ServiceInterceptor implements Interceptor {
    public enum AuthMode { USE_AUTH, DONT_USE_AUTH }

    private Application application;
    private SessionManager sessionManager;
    private AuthMode authMode;

    public ServiceInterceptor(Application application, SessionManager sessionManager, AuthMode authMode) {
        this.application = application;
        this.sessionManager = sessionManager;
        this.authMode = authMode;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The global headers go on first, so the token header is added to the same builder
        // afterwards.
        Request.Builder requestBuilder = ServiceHelper.appendGlobalHeaders(application, chain.request());

        if (authMode == AuthMode.USE_AUTH) {
            addSecureHeadersIfTokenIsOk(requestBuilder);
        }

        Request request = requestBuilder.build();
        Timber.d(request.url().toString());

        // Failures in transport propagate as IOException and skip the error handling below; only
        // received responses are inspected.
        Response response = chain.proceed(request);

        if (!response.isSuccessful()) {
            processOkHttpErrorResponses(response);
        }

        return response;
    }

    private void processOkHttpErrorResponses(Response response) {
        // Only 401 is acted on; other error codes are returned to the caller without a signal.
        if ((response.code() == 401) && shouldSignalAuthError(response)) {
            signalAuthError();
        }
    }

    // a 401 from the push token registration must not end the session
    private boolean shouldSignalAuthError(Response response) {
        return authMode == AuthMode.USE_AUTH && !response.request().url().toString().contains("api/v1/register/pushtoken");
    }

    /**
     * With no session token, the request is still sent without one, so the server's 401 then
     * triggers the auth-problem signal.
     */
    protected void addSecureHeadersIfTokenIsOk(Request.Builder requestBuilder) {
        JwsToken token = sessionManager.getTokenForActiveSession();
        if ((token != null) && token.accessToken != null) {
            ServiceHelper.addTokenToRequestBuilder(requestBuilder, token.accessToken);
        } else {
            Timber.w("Token was null");
        }
    }

    /**
     * Posted on every such 401, so several failing requests running in parallel post several
     * events.
     */
    private void signalAuthError() {
        RxBusRepository.BASE_ACTIVITY_BUS.post(new AuthProblemEvent());
    }

}
