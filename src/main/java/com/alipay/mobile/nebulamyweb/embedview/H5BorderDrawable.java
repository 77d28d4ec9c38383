/*
 * Draws an embed view's rounded background and border onto a canvas. Both draw methods share one
 * Paint and one RectF and set style, color and bounds again on each call, so they may be called in
 * either order.
 */
package com.alipay.mobile.nebulamyweb.embedview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The background and border of an embed view, each drawn over the whole canvas with the given
 * corner radius; the border is stroked inside the canvas edges.
 */
public class H5BorderDrawable {
    private final int backgroundColor;
    private final int borderColor;
    private final float borderWidth;
    private final float borderRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public H5BorderDrawable(int backgroundColor, int borderColor, float borderWidth, float borderRadius) {
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.borderRadius = borderRadius;
    }

    public void drawBackground(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        rect.set(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
    }

    public void drawBorder(Canvas canvas) {
        // A border width of zero or less draws nothing.
        if (borderWidth <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // A stroke is centered on its path, so moving the path in by half the width keeps the
        // whole stroke inside the canvas. For example, a 4px border on a 100px-wide canvas has its
        // path at x 2 to 98, so the stroke covers 0 to 4 and 96 to 100.
        float inset = borderWidth / 2.0f;
        rect.set(inset, inset, canvas.getWidth() - inset, canvas.getHeight() - inset);
        canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
    }
}
