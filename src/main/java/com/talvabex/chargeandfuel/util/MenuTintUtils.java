/*
 * Recolors menu icons with one color by wrapping each icon drawable with DrawableCompat and
 * setting its tint. tintAllMenuIcons covers only the menu's direct items, not items inside
 * submenus.
 */
package com.talvabex.chargeandfuel.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.Menu;
import android.view.MenuItem;

public class MenuTintUtils {

    public static void tintAllMenuIcons(final Menu pMenu, final @ColorInt int pColor) {

        for(int i = 0; i < pMenu.size(); i++){
            final MenuItem item = pMenu.getItem(i);
            tintMenuItemIcon(item, pColor);
        }
    }


    public static void tintMenuItemIcon(final MenuItem pMenuItem, final @ColorInt int pColor) {
        Drawable drawable = pMenuItem.getIcon();
        drawable = getTintedDrawable(drawable, pColor);
        // An item without an icon gets null back and so keeps having no icon.
        pMenuItem.setIcon(drawable);
    }

    public static Drawable getTintedDrawable(final Drawable drawable, final @ColorInt int pColor)
    {
        if(drawable != null)
        {
            final Drawable wrapped = DrawableCompat.wrap(drawable);
            // mutate() gives the icon its own state, so the tint is not carried through state
            // shared with other drawables loaded from the same resource.
            drawable.mutate();
            DrawableCompat.setTint(wrapped, pColor);
            return wrapped;
        }

        return drawable;
    }
}
