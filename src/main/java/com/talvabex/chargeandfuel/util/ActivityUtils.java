/*
 * Finds the BaseActivity behind a Context by peeling off ContextWrapper layers, one
 * getBaseContext() call at a time.
 */
package com.talvabex.chargeandfuel.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Nullable;

import com.talvabex.chargeandfuel.BaseActivity;

public final class ActivityUtils {

    public static @Nullable BaseActivity getBaseActivity(final @Nullable Context pContext) {
        if (pContext instanceof BaseActivity) {
            return (BaseActivity) pContext;
        } else {
            // Recursion stops at the first BaseActivity or at a context that is not a wrapper; a
            // null context fails both instanceof checks and returns null.
            if (pContext instanceof ContextWrapper) {
                return getBaseActivity(((ContextWrapper) pContext).getBaseContext());
            } else {
                return null;
            }
        }
    }

    private ActivityUtils() {
        throw new AssertionError("Not instantiable");
    }

}
