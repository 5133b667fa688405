/*
 * Holds two static debug flags that MyApplication's static initializer sets from BuildConfig.
 */
package com.talvabex.chargeandfuel;

public class AppConfig {

    public static boolean DEBUGGABLE;
    public static boolean DEBUG_VERSION;

}
