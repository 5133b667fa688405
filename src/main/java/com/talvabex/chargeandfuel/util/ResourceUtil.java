/*
 * Renders map pins and icon bitmaps from drawable resources. A pin starts as the generic pin
 * drawable tinted with the column colour and rasterised at one of three pixel sizes. It is then
 * drawn over in place: a white disc with the pin text, a top-right badge on a white disc, and a
 * yellow star at the top left for favourites. getMapPin picks the size-specific renderer, and
 * every renderer goes through getBitmap, which tints a resource and turns bitmap or vector
 * drawables into a Bitmap that Canvas can draw on.
 */
package com.talvabex.chargeandfuel.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.model.ChargingColumn;

public class ResourceUtil {

    /**
     * Pixel sizes from GuiUtils.dpToPx, computed once when the class loads; getMapPin matches
     * pinSize against these exact values.
     */
    public static final int PIN_SIZE_MEDIUM = GuiUtils.dpToPx(48);
    public static final int PIN_SIZE_LARGE = GuiUtils.dpToPx(72);
    public static final int PIN_SIZE_EXTRA_LARGE = GuiUtils.dpToPx(96);


    public static Bitmap getMapPinForColumn(Context context, int size, ChargingColumn column) {
        // Colour resource, pin text and all badge flags come from the column, and the colour
        // resource is resolved to an ARGB int here.
        return ResourceUtil.getMapPin(context, //NOSONAR
                ContextCompat.getColor(context, column.mapPinColorRes()), size, column.mapPinText(),
                column.is3rdParty(), column.isDirectPay(),
                column.isFavorite(), column.isTempOutOfOrder());
    }

    public static Bitmap getMapPin(Context context, @ColorInt int tintColor, int pinSize,
                                   String number, boolean show3rdPartyInfo) {
        // The shorter overloads pass false for each flag they omit, so no direct-pay, favourite or
        // out-of-order marks are drawn.
        return getMapPin(context, tintColor, pinSize, number, show3rdPartyInfo, false, false, false);
    }

    public static Bitmap getMapPin(Context context, @ColorInt int tintColor, int pinSize,
                                   String number, boolean show3rdPartyInfo,
                                   boolean isDirectPayColumn) {
        return getMapPin(context, tintColor, pinSize, number,
                show3rdPartyInfo, isDirectPayColumn, false, false);
    }

    public static Bitmap getMapPin(Context context, @ColorInt int tintColor, int pinSize,
                                   String number, boolean show3rdPartyInfo,
                                   boolean isDirectPayColumn, boolean isFavoriteColumn,
                                   boolean isTempOutOfOrder) {
        Bitmap bitmap;

        // Matching is by equality, not by range: any other pinSize, e.g. 60 px, renders the medium
        // pin at PIN_SIZE_MEDIUM, so the returned bitmap need not match pinSize.
        if (pinSize == PIN_SIZE_LARGE) {
            bitmap = getMapPinLarge(context, tintColor, number, isTempOutOfOrder,
                    show3rdPartyInfo, isDirectPayColumn, isFavoriteColumn);
        } else if (pinSize == PIN_SIZE_EXTRA_LARGE) {
            bitmap = getMapPinExtraLarge(context, tintColor, number, isTempOutOfOrder,
                    show3rdPartyInfo, isDirectPayColumn, isFavoriteColumn);
        } else {
            bitmap = getMapPinMedium(context, tintColor, number, isTempOutOfOrder,
                    show3rdPartyInfo, isDirectPayColumn, isFavoriteColumn);
        }
        return bitmap;
    }

    public static Bitmap getBitmap(Context context, @DrawableRes int resId,
                                   @ColorInt int tintColor, int size) {

        Drawable drawable = AppCompatResources.getDrawable(context, resId);

        // setTint exists from Lollipop on; older versions get an SRC_IN colour filter, which
        // likewise keeps the shape's alpha and replaces its colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.setTint(tintColor);
        } else {
            drawable.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        }

        // Check for drawable type
        if (drawable instanceof BitmapDrawable) {
            // For bitmap drawables, size only sets the bounds; the returned bitmap keeps the
            // resource's own pixel dimensions.
            drawable.setBounds(0, 0, size, size);
            Bitmap bitmap = (((BitmapDrawable) drawable).getBitmap());
            if (!bitmap.isMutable()) {
                // The pin renderers draw on the result, so an immutable resource bitmap is
                // replaced by a mutable ARGB_8888 copy, and the tint is painted into its pixels,
                // since the drawable's tint does not change the Bitmap object itself.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
            return bitmap;
        } else if (drawable instanceof VectorDrawableCompat) {
            return getBitmap((VectorDrawableCompat) drawable, size);
        } else if (drawable instanceof VectorDrawable) {
            return getBitmap((VectorDrawable) drawable, size);
        } else {
            // Drawables that are neither bitmaps nor vectors, such as shapes or layer lists, are
            // rejected here.
            throw new IllegalArgumentException("Unsupported drawable type");
        }
    }

    private static Bitmap getMapPinMedium(Context context, @ColorInt int tintColor,
                                          String number, boolean isTempOutOfOrder,
                                          boolean show3rdPartyInfo,
                                          boolean isDirectPayColumn, boolean isFavoriteColumn) {

        // Medium layout in dp: text 12 high, centred on (width/2, 18) over a white disc of radius
        // 12, with an 18 dp badge and star.
        Bitmap bitmap = getBitmap(context, R.drawable.ic_pin_generic, tintColor, PIN_SIZE_MEDIUM);

        // Overlays are drawn only when there is text or third-party info; a pin with null text and
        // show3rdPartyInfo false stays plain, even if it is a favourite or out of order.
        if (number != null || show3rdPartyInfo) {
            Canvas tempCanvas = new Canvas(bitmap);

            if (number != null) {
                Paint text = new Paint();
                text.setColor(tintColor);
                text.setTextAlign(Paint.Align.CENTER);
                text.setTypeface(Typeface.DEFAULT_BOLD);
                text.setTextSize(GuiUtils.dpToPx(12));

                int xPos = (tempCanvas.getWidth() / 2);
                // Baseline = centre minus half of (descent + ascent); ascent is negative, so the
                // glyphs end up centred on y = 18 dp rather than resting on it.
                int yPos = (int) (((GuiUtils.dpToPx(36) / 2)
                        - ((text.descent() + text.ascent()) / 2)));

                Paint p = new Paint();
                p.setColor(ContextCompat.getColor(context, android.R.color.white));
                tempCanvas.drawCircle(xPos, GuiUtils.dpToPx(18), GuiUtils.dpToPx(12), p);
                tempCanvas.drawText(number, xPos, yPos, text);
            }

            // Inside this block the out-of-order flag alone is enough to draw the badge.
            if (show3rdPartyInfo || isTempOutOfOrder) {
                int drawSize = GuiUtils.dpToPx(18);

                Paint p = new Paint();
                int r = GuiUtils.dpToPx(7);
                p.setColor(ContextCompat.getColor(context, android.R.color.white));
                // White disc behind the badge: radius 7 dp, centre (width - 8 dp, 10 dp); on a 48
                // dp pin that is (40, 10) dp, under an 18 dp icon spanning x 30 to 48 dp.
                tempCanvas.drawCircle(tempCanvas.getWidth() - drawSize + r + GuiUtils.dpToPx(3),
                        r + GuiUtils.dpToPx(3), r, p);
                Bitmap image = getTopRightIcon(context, drawSize, isTempOutOfOrder, isDirectPayColumn);
                tempCanvas.drawBitmap(image, tempCanvas.getWidth() - drawSize, 0, null);
            }

            if (isFavoriteColumn) {
                int drawSize = GuiUtils.dpToPx(18);
                int yellow = ContextCompat.getColor(context, R.color.yellow_button_normal);
                Bitmap star = getBitmap(context, R.drawable.ic_star_black_36dp, yellow, drawSize);
                // The star goes top-left at the badge size and is drawn last, so it covers
                // whatever lies beneath it.
                tempCanvas.drawBitmap(star, 0, 0, null);
            }
        }

        return bitmap;
    }

    private static Bitmap getMapPinLarge(Context context, @ColorInt int tintColor,
                                         String number, boolean isTempOutOfOrder,
                                         boolean show3rdPartyInfo,
                                         boolean isDirectPayColumn, boolean isFavoriteColumn) {

        // Same steps as the medium pin with larger metrics: text centred on y 26 dp over a disc of
        // radius 16 dp, and a 24 dp badge and star.
        Bitmap bitmap = getBitmap(context, R.drawable.ic_pin_generic, tintColor, PIN_SIZE_LARGE);

        if (number != null || show3rdPartyInfo) {
            Canvas tempCanvas = new Canvas(bitmap);

            if (number != null) {
                Paint text = new Paint();
                text.setColor(tintColor);
                text.setTextAlign(Paint.Align.CENTER);
                text.setTypeface(Typeface.DEFAULT_BOLD);
                text.setTextSize(GuiUtils.dpToPx(12));

                int xPos = (tempCanvas.getWidth() / 2);
                int yPos = (int) (((GuiUtils.dpToPx(52) / 2)
                        - ((text.descent() + text.ascent()) / 2)));

                Paint p = new Paint();
                p.setColor(ContextCompat.getColor(context, android.R.color.white));
                tempCanvas.drawCircle(xPos, GuiUtils.dpToPx(26), GuiUtils.dpToPx(16), p);
                tempCanvas.drawText(number, xPos, yPos, text);
            }

            if (show3rdPartyInfo || isTempOutOfOrder) {
                int drawSize = GuiUtils.dpToPx(24);

                Paint p = new Paint();
                int r = GuiUtils.dpToPx(8);
                p.setColor(ContextCompat.getColor(context, android.R.color.white));
                // Centre is (width - 12 dp, 12 dp) with radius 8 dp; on a 72 dp pin that is (60,
                // 12) dp.
                tempCanvas.drawCircle(tempCanvas.getWidth() - drawSize + r + GuiUtils.dpToPx(4),
                        r + GuiUtils.dpToPx(4), r, p);
                Bitmap image = getTopRightIcon(context, drawSize, isTempOutOfOrder, isDirectPayColumn);
                tempCanvas.drawBitmap(image, tempCanvas.getWidth() - drawSize, 0, null);
            }

            if (isFavoriteColumn) {
                int drawSize = GuiUtils.dpToPx(24);
                int yellow = ContextCompat.getColor(context, R.color.yellow_button_normal);
                Bitmap star = getBitmap(context, R.drawable.ic_star_black_36dp, yellow, drawSize);
                tempCanvas.drawBitmap(star, 0, 0, null);
            }
        }

        return bitmap;
    }

    private static Bitmap getMapPinExtraLarge(Context context, @ColorInt int tintColor,
                                              String number, boolean isTempOutOfOrder,
                                              boolean show3rdPartyInfo,
                                              boolean isDirectPayColumn, boolean isFavoriteColumn) {

        // Extra-large metrics: 20 dp text centred on y 34 dp over a disc of radius 22 dp; the
        // badge and star reuse the large pin's 24 dp sizes and offsets.
        Bitmap bitmap = getBitmap(context, R.drawable.ic_pin_generic, tintColor, PIN_SIZE_EXTRA_LARGE);

        if (number != null || show3rdPartyInfo) {
            Canvas tempCanvas = new Canvas(bitmap);

            if (number != null) {
                Paint text = new Paint();
                text.setColor(tintColor);
                text.setTextAlign(Paint.Align.CENTER);
                text.setTypeface(Typeface.DEFAULT_BOLD);
                text.setTextSize(GuiUtils.dpToPx(20));

                int xPos = (tempCanvas.getWidth() / 2);
                int yPos = (int) (((GuiUtils.dpToPx(68) / 2)
                        - ((text.descent() + text.ascent()) / 2)));

                Paint p = new Paint();
                p.setColor(ContextCompat.getColor(context, android.R.color.white));
                tempCanvas.drawCircle(xPos, GuiUtils.dpToPx(34), GuiUtils.dpToPx(22), p);
                tempCanvas.drawText(number, xPos, yPos, text);
            }

            if (show3rdPartyInfo || isTempOutOfOrder) {
                int drawSize = GuiUtils.dpToPx(24);

                Paint p = new Paint();
                int r = GuiUtils.dpToPx(8);
                p.setColor(ContextCompat.getColor(context, android.R.color.white));
                tempCanvas.drawCircle(tempCanvas.getWidth() - drawSize + r + GuiUtils.dpToPx(4),
                        r + GuiUtils.dpToPx(4), r, p);
                Bitmap image = getTopRightIcon(context, drawSize, isTempOutOfOrder, isDirectPayColumn);
                tempCanvas.drawBitmap(image, tempCanvas.getWidth() - drawSize, 0, null);
            }

            if (isFavoriteColumn) {
                int drawSize = GuiUtils.dpToPx(24);
                int yellow = ContextCompat.getColor(context, R.color.yellow_button_normal);
                Bitmap star = getBitmap(context, R.drawable.ic_star_black_36dp, yellow, drawSize);
                tempCanvas.drawBitmap(star, 0, 0, null);
            }
        }

        return bitmap;
    }

    private static Bitmap getTopRightIcon(Context context, int drawSize,
                                          boolean isTempOutOfOrder, boolean isDirectPayColumn) {
        Bitmap image;
        // Badge priority: out of order (red cancel icon) wins over direct pay (black euro icon);
        // otherwise the black exclamation icon is used.
        if (isTempOutOfOrder) {
            image = getBitmap(context, R.drawable.ic_cancel_black_24dp,
                    Color.RED, drawSize);
        } else if (isDirectPayColumn) {
            image = getBitmap(context, R.drawable.ic_vwfs_circle_euro_sign,
                    Color.BLACK, drawSize);
        } else {
            image = getBitmap(context, R.drawable.ic_vwfs_circle_exclamation,
                    Color.BLACK, drawSize);
        }
        return image;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Bitmap getBitmap(VectorDrawable vectorDrawable, int size) {
        int width = vectorDrawable.getIntrinsicWidth();
        int height = vectorDrawable.getIntrinsicHeight();

        // A size of zero or less keeps the drawable's intrinsic width and height; a positive size
        // forces a square bitmap.
        if (size > 0) {
            width = size;
            height = size;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole canvas, so the vector scales to fill the new bitmap.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        return bitmap;
    }

    /**
     * Same rasterising as the VectorDrawable overload, for the support-library vector class
     * returned on older platforms.
     */
    private static Bitmap getBitmap(VectorDrawableCompat vectorDrawable, int size) {
        int width = vectorDrawable.getIntrinsicWidth();
        int height = vectorDrawable.getIntrinsicHeight();

        if (size > 0) {
            width = size;
            height = size;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        return bitmap;
    }

    @Nullable
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        // Unlike getBitmap, this applies no tint, and the bitmap takes the drawable's intrinsic
        // size; it returns null when no drawable is loaded.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        if (drawable == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the drawable is wrapped and mutated, so its state is separate from
            // other drawables loaded from the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

}
