package com.sensetime.liveness.silent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * White mask over the camera preview with a round window where the face belongs; the window's
 * bounds are the region the liveness check looks at.
 */
public class OverlayView extends View {

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final Rect mMaskBounds = new Rect();

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0xFFFFFFFF);
        mMaskPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The window is centred horizontally, 40% down the view, 70% of the width across.
        int radius = (int) (width * 0.35f);
        int centerX = width / 2;
        int centerY = (int) (height * 0.4f);
        mMaskBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        mMaskPath.reset();
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, width, height, Path.Direction.CW);
        mMaskPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mMaskPath, mMaskPaint);
    }

    public Rect getMaskBounds() {
        return new Rect(mMaskBounds);
    }
}
