// Stand-in for Google Play services maps on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.google.android.gms.maps.Projection;

import java.util.List;

/** A marker on a GoogleMap; it sits in the map's marker list until removed. */
public final class Marker {
    private static final Paint DEFAULT_PIN = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        DEFAULT_PIN.setColor(Color.RED);
    }

    private final MarkerOptions options;
    private final List<Marker> layer;
    private final View view;
    private Object tag;

    /** Made by GoogleMap.addMarker: layer is the map's marker list, view the map's view. */
    public Marker(MarkerOptions options, List<Marker> layer, View view) {
        this.options = options;
        this.layer = layer;
        this.view = view;
        layer.add(this);
        view.postInvalidate();
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
        view.postInvalidate();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
        view.postInvalidate();
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Info windows are not drawn by this stand-in. */
    public void showInfoWindow() {
    }

    public void remove() {
        layer.remove(this);
        view.postInvalidate();
    }

    /** Where the icon lies on the screen: its anchor point on the projected position. */
    public Rect getScreenBounds(Projection projection) {
        Point p = projection.toScreenLocation(options.position);
        int w = options.icon != null ? options.icon.bitmap.getWidth() : 24;
        int h = options.icon != null ? options.icon.bitmap.getHeight() : 24;
        int left = Math.round(p.x - options.anchorU * w);
        int top = Math.round(p.y - options.anchorV * h);
        return new Rect(left, top, left + w, top + h);
    }

    /** Draws the icon, or a red dot for a marker without one. */
    public void draw(Canvas canvas, Projection projection) {
        Rect r = getScreenBounds(projection);
        if (options.icon != null) {
            canvas.drawBitmap(options.icon.bitmap, null, r, null);
        } else {
            canvas.drawOval(r.left, r.top, r.right, r.bottom, DEFAULT_PIN);
        }
    }
}
