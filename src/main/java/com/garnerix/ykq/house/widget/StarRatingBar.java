/*
 * setStar and setStarEmptyDrawable only store their value and invalidate. Each draw then rebuilds
 * the star path from the view's current content height, so every star is a square whose side is
 * that height. onMeasure fixes the height first and derives the width from it, so the stars keep
 * their shape.
 */
package com.garnerix.ykq.house.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five-star course rating. Filled stars are drawn in orange; a fraction fills that part of the
 * next star from the left. Positions past the rating show the empty-star drawable, or nothing
 * while none is set.
 */
public class StarRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private Drawable mStarEmptyDrawable;
    private float mStar;
    private final float mStarSpacing;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FF9900"));
        mPaint.setStyle(Paint.Style.FILL);
        mStarSpacing = 2 * getResources().getDisplayMetrics().density;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        mStarEmptyDrawable = starEmptyDrawable;
        invalidate();
    }

    /**
     * Values below 0 count as 0 and values above five as five.
     */
    public void setStar(float star) {
        mStar = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed size a star is 14dp.
        int defaultSize = (int) (14 * getResources().getDisplayMetrics().density);
        // Height is resolved first and the width follows from the star size it leaves. Example at
        // density 2 with no padding and no constraint: 28px tall, 28*5 + 2*2*4 = 156px wide.
        int height = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int starSize = height - getPaddingTop() - getPaddingBottom();
        int width = (int) (starSize * STAR_COUNT + mStarSpacing * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        // Vertical padding that leaves no room stops drawing before an empty or inverted path is
        // built.
        if (size <= 0) {
            return;
        }
        buildStarPath(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + mStarSpacing);
            float top = getPaddingTop();
            // Capped at 1 but not at 0. For a rating of 3.4, star 3 gets 0.4 and star 4 gets -0.6,
            // which the filled > 0 test below skips.
            float filled = Math.min(1f, mStar - i);
            // The empty drawable is painted underneath, so a partly filled star shows its empty
            // form on the unfilled right side.
            if (filled < 1f && mStarEmptyDrawable != null) {
                mStarEmptyDrawable.setBounds((int) left, (int) top, (int) (left + size), (int) (top + size));
                mStarEmptyDrawable.draw(canvas);
            }
            if (filled > 0f) {
                canvas.save();
                canvas.translate(left, top);
                // Only the left fraction of the star's width stays painted; save and restore limit
                // the translation and clip to this one star.
                canvas.clipRect(0, 0, size * filled, size);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star inside a size x size square, point up.
     */
    private void buildStarPath(float size) {
        mStarPath.reset();
        float center = size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting at -90 degrees so the first is the top
            // point. Even indices take the outer radius (tips), odd ones the inner radius
            // (notches).
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? outer : inner;
            float x = (float) (center + radius * Math.cos(angle));
            float y = (float) (center + radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
