package com.talvabex.chargeandfuel;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.vwfs.ChargeAndFuel";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 773;
    public static final String VERSION_NAME = "2.4.0";
    // Fields from build type: release
    public static final String FILES_AUTHORITY = "com.vwfs.ChargeAndFuel.files";
    public static final String SERVICE_URL = "https://backend.example/";
}
