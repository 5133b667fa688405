package com.talvabex.chargeandfuel;

import com.talvabex.chargeandfuel.network.OkHttpLog;

import timber.log.Timber;

/**
 * The application as a debug build starts it: a debug BuildConfig gives MyApplication both
 * AppConfig flags before its onCreate, which then plants the log tree and attaches the network log.
 * Tests that use it go back to a release build afterwards with {@link #release()}.
 */
public class DebugBuildApplication extends TestMyApplication {

    @Override
    public void onCreate() {
        AppConfig.DEBUGGABLE = true;
        AppConfig.DEBUG_VERSION = true;
        super.onCreate();
    }

    /** The release settings again, for later tests in the same sandbox. */
    public static void release() {
        AppConfig.DEBUGGABLE = false;
        AppConfig.DEBUG_VERSION = false;
        OkHttpLog.attachInterceptor(false);
        Timber.uprootAll();
    }
}
