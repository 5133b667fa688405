package com.talvabex.chargeandfuel.network;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Adapts OkHttp logging to Logcat at debug level under the tag given at construction.
 */
public class AndroidLogger implements HttpLoggingInterceptor.Logger {
    /**
     * Maximum length of a single logged chunk.
     */
    private static final int LOG_CHUNK_SIZE = 4000;

    private final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    /**
     * <p>
     * Splits the log message into chunks of {@code LOG_CHUNK_SIZE} length each and logs them one at a time.
     * </p><p>
     * Every instance of '\r' is removed.
     * </p>
     *  @param message the log message which needs to be logged
     *
     */
    @Override
    public void log(String message) {
        // A 9500-character message logs as chunks of 4000, 4000 and 1500. An empty message logs
        // nothing.
        for (int i = 0, length = message.length(); i < length; i = i + LOG_CHUNK_SIZE) {
            int count = Math.min(length - i, LOG_CHUNK_SIZE);
            // Each '\r' is removed after splitting, so a chunk can be shorter than LOG_CHUNK_SIZE.
            logChunk(message.substring(i, i + count).replaceAll("\r", ""));
        }
    }

    public void logChunk(String chunk) {
        Log.d(getTag(), chunk);
    }

    public String getTag() {
        return tag;
    }
}
