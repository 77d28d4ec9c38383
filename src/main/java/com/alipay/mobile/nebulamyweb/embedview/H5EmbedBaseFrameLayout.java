/*
 * Draws a background and border over an embedded frame layout and clips its content to rounded
 * corners. onReceivedRender builds the border drawable from render JSON and converts borderWidth
 * and borderRadius from dip to pixels; dispatchDraw reads those fields on every draw. With a
 * positive radius, the background and children are drawn inside a rounded clip and the border is
 * drawn afterwards; otherwise they are drawn in the same order without a clip.
 */
package com.alipay.mobile.nebulamyweb.embedview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.util.H5DimensionUtil;
import com.alipay.mobile.nebula.util.H5Utils;

public class H5EmbedBaseFrameLayout extends FrameLayout {
    /**
     * Null until onReceivedRender runs; dispatchDraw then draws children only.
     */
    private H5BorderDrawable borderDrawable;
    private float borderRadius;
    private float borderWidth;
    /**
     * Reused on every draw so no rect or path is allocated per frame.
     */
    private RectF tmpRect;
    private Path tmpPath;

    public H5EmbedBaseFrameLayout(Context context) {
        super(context);
        this.tmpRect = new RectF();
        this.tmpPath = new Path();
    }

    public H5EmbedBaseFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.tmpRect = new RectF();
        this.tmpPath = new Path();
    }

    public H5EmbedBaseFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.tmpRect = new RectF();
        this.tmpPath = new Path();
    }

    // Always consumes the touch event after passing it to the children.
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        super.dispatchTouchEvent(motionEvent);
        return true;
    }

    public void onReceivedRender(Context context, JSONObject data) {
        this.borderDrawable = H5EmbedViewUtil.generateBackgroundDrawable(context, data, -1);
        float parseFloat = H5Utils.parseFloat(data.getString("borderWidth"));
        this.borderWidth = parseFloat;
        // The radius is read on every render, with or without a border, as the background
        // drawable reads it.
        if (parseFloat > 0.0f) {
            this.borderWidth = H5DimensionUtil.dip2px(context, parseFloat);
        }
        float radius = H5Utils.parseFloat(data.getString("borderRadius"));
        this.borderRadius = radius;
        this.borderRadius = H5DimensionUtil.dip2px(context, radius);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean rounded;
        // A radius of zero or below takes the unclipped path below.
        if (this.borderRadius > 0.0f) {
            rounded = true;
        } else {
            rounded = false;
        }
        if (rounded) {
            // Clip background and children to the rounded rect inside the border.
            canvas.save();
            this.tmpPath.reset();
            RectF rect = this.tmpRect;
            float width = this.borderWidth;
            // Insets by half the border width so the clip follows the middle of the stroke; a 4px
            // border on a 100x50 canvas gives the rect (2, 2, 98, 48).
            rect.set(width / 2.0f, width / 2.0f, canvas.getWidth() - (this.borderWidth / 2.0f), canvas.getHeight() - (this.borderWidth / 2.0f));
            Path path = this.tmpPath;
            RectF clipRect = this.tmpRect;
            float radius = this.borderRadius;
            path.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
            canvas.clipPath(this.tmpPath);
            H5BorderDrawable background = this.borderDrawable;
            if (background != null) {
                background.drawBackground(canvas);
            }
            super.dispatchDraw(canvas);
            // Restoring first lets the border draw outside the rounded clip.
            canvas.restore();
            H5BorderDrawable border = this.borderDrawable;
            if (border != null) {
                border.drawBorder(canvas);
                return;
            }
            return;
        }
        H5BorderDrawable background = this.borderDrawable;
        if (background != null) {
            background.drawBackground(canvas);
        }
        super.dispatchDraw(canvas);
        H5BorderDrawable border = this.borderDrawable;
        if (border != null) {
            border.drawBorder(canvas);
        }
    }
}
