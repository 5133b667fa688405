package com.talvabex.chargeandfuel.util;

import android.content.res.Resources;

public class GuiUtils {

    /**
     * Uses the system display metrics, so it needs no Context and works in static initializers.
     * The result is rounded to the nearest pixel: 48 dp at density 2.0 gives 96.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
