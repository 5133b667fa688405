package com.talvabex.chargeandfuel;

/**
 * Robolectric runs every test with this application (the manifest's, named with "Test" in front).
 * Each Robolectric sandbox loads its own Screens with its own backend stand-in, while the
 * "service.url" setting is one for the whole JVM: it is pointed at this sandbox's stand-in here,
 * before the app reads it.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        System.setProperty("service.url", Screens.BACKEND.url());
        super.onCreate();
    }
}
