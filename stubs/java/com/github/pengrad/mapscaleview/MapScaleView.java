// Stand-in for MapScaleView (not served here): a scale bar computed from the map's zoom and latitude.
package com.github.pengrad.mapscaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapScaleView extends View {

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float barLength;
    private String label = "";

    public MapScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2 * density);
        paint.setTextSize(12 * density);
    }

    /** Map zoom is in dp (256 dp tiles), so one dp covers 156543.03392 * cos(lat) / 2^zoom metres. */
    public void update(float zoom, double latitude) {
        double metresPerPx = 156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom) / density;
        float maxLength = getWidth() - getPaddingLeft() - getPaddingRight();
        if (maxLength <= 0) maxLength = 100 * density;
        double maxMetres = metresPerPx * maxLength;
        double metres = Math.pow(10, Math.floor(Math.log10(maxMetres)));
        if (metres * 5 <= maxMetres) metres *= 5;
        else if (metres * 2 <= maxMetres) metres *= 2;
        barLength = (float) (metres / metresPerPx);
        label = metres >= 1000 ? Math.round(metres / 1000) + " km" : Math.round(metres) + " m";
        setContentDescription(label);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() + 8 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) (100 * density), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (barLength <= 0) return;
        float left = getPaddingLeft();
        float right = left + barLength;
        float bottom = getHeight() - getPaddingBottom() - paint.getStrokeWidth();
        float top = bottom - 4 * density;
        canvas.drawText(label, left, top - 2 * density, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(right, top, right, bottom, paint);
    }
}
