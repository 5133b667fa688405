// Stand-in for Splunk Mint crash reporting (not served here): keeps session starts and logged exceptions in static lists.
package com.splunk.mint;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Mint {

    /** API keys of the sessions started, in order. */
    public static final List<String> sessions = Collections.synchronizedList(new ArrayList<>());
    public static final List<Exception> exceptions = Collections.synchronizedList(new ArrayList<>());

    public static void initAndStartSession(Application application, String apiKey) {
        sessions.add(apiKey);
    }

    public static void logException(Exception exception) {
        exceptions.add(exception);
    }
}
