/*
 * Adds the app's default HTTP headers to OkHttp requests and attaches bearer tokens.
 * appendGlobalHeaders copies the request into a builder and adds Accept-Language, User-Agent and,
 * in debuggable builds, Json-Pretty-Print, each only when the request lacks it. The caller can
 * then add a token and build.
 */
package com.talvabex.chargeandfuel.util;

import android.content.Context;

import com.talvabex.chargeandfuel.AppConfig;
import com.talvabex.chargeandfuel.R;

import java.util.Locale;
import java.util.Set;

import okhttp3.Request;

/**
 * Common web service helper methods and constants.
 *
 * Utility class so this class is final and constructor is private
 */
public final class ServiceHelper {
    private static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String HEADER_JSON_PRETTY_PRINT = "Json-Pretty-Print";
    private static final String HEADER_USER_AGENT = "User-Agent";

    public static Request.Builder appendGlobalHeaders(Context context, Request request) {
        Set<String> headers = request.headers().names();

        Request.Builder builder = request.newBuilder();

        if (!headers.contains(HEADER_ACCEPT_LANGUAGE)) {
            // Sends only the language code of the default locale, e.g. "de" for German.
            builder.addHeader(HEADER_ACCEPT_LANGUAGE, Locale.getDefault().getLanguage());
        }
        if (!headers.contains(HEADER_USER_AGENT)) {
            String appName = context.getString(R.string.app_name);
            String appVersion = MyAndroidHelper.appVersion(context);
            // The value reads as "<app_name>/<versionName>", falling back to "1.0.0" when the
            // version cannot be read.
            builder.addHeader(HEADER_USER_AGENT, appName + "/" + appVersion);
        }
        if (AppConfig.DEBUGGABLE && !headers.contains(HEADER_JSON_PRETTY_PRINT)) {
            builder.addHeader(HEADER_JSON_PRETTY_PRINT, "true");
        }

        return builder;
    }

    public static void addTokenToRequestBuilder(Request.Builder builder, String token) {
        // addHeader appends a value alongside any Authorization header the builder already holds.
        builder.addHeader(HEADER_AUTHORIZATION, "Bearer " + token);
    }

    private ServiceHelper() {
        // Throwing here, and not just keeping the constructor private, also blocks instantiation
        // through reflection.
        throw new AssertionError("Not instantiable");
    }
}
