/*
 * Immutable description of one selectable filter row. It holds an icon given either as a drawable
 * resource or as a bitmap, string resources for the title, an optional subtitle and a description,
 * and the key recorded when the row is checked.
 */
package com.talvabex.chargeandfuel.activities.filter;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class FilterItem {

    @DrawableRes
    public final int iconResId;
    public final Bitmap iconBitmap;

    @StringRes public final int titleResId;
    @StringRes public final int subTitleResId;
    @StringRes public final int descResId;
    public final String key;

    /**
     * Resource-icon form. The bitmap is null and subTitleResId is 0, so the row shows no subtitle.
     */
    public FilterItem(int iconResId, int titleResId, int descResId, String key) {
        this.iconResId = iconResId;
        this.iconBitmap = null;
        this.titleResId = titleResId;
        this.subTitleResId = 0;
        this.descResId = descResId;
        this.key = key;
    }

    /**
     * Bitmap-icon form. iconResId is 0, and the view uses the bitmap because it is non-null.
     */
    public FilterItem(Bitmap iconBitmap, int titleResId, int subTitleResId, int descResId, String key) {
        this.iconResId = 0;
        this.iconBitmap = iconBitmap;
        this.titleResId = titleResId;
        this.subTitleResId = subTitleResId;
        this.descResId = descResId;
        this.key = key;
    }
}
