package com.garnerix.ykq.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenritor.app.library.uc.user.model.RadarChartModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Performance radar: one axis per column, clockwise from the top, a web of four rings, and the
 * area of columnValue / maxValue on each axis. Values are held to the range 0 to maxValue, and a
 * missing or non-positive maximum leaves that axis at the centre. Column names are written past
 * the axis ends.
 */
public class RadarView extends View {

    private static final int RING_COUNT = 4;

    private final List<RadarChartModel.PerformanceRadarCharts> mDataList = new ArrayList<>();
    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setColor(Color.parseColor("#DDDDDD"));
        mWebPaint.setStrokeWidth(density);
        mAreaPaint.setStyle(Paint.Style.FILL);
        mAreaPaint.setColor(Color.parseColor("#66FF9900"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.parseColor("#FF9900"));
        mLinePaint.setStrokeWidth(2 * density);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The list is copied; a null list clears the chart.
     */
    public void setDataList(List<RadarChartModel.PerformanceRadarCharts> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mDataList.size();
        if (count < 3) {
            // Fewer than three axes make no area; the labels alone would be misleading.
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Room for a label line outside the web.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mTextPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }

        for (int ring = 1; ring <= RING_COUNT; ring++) {
            drawPolygon(canvas, centerX, centerY, count, radius * ring / RING_COUNT, null, mWebPaint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(centerX, centerY, pointX(centerX, radius, i, count), pointY(centerY, radius, i, count), mWebPaint);
        }

        float[] ratios = new float[count];
        for (int i = 0; i < count; i++) {
            ratios[i] = ratio(mDataList.get(i));
        }
        drawPolygon(canvas, centerX, centerY, count, radius, ratios, mAreaPaint);
        drawPolygon(canvas, centerX, centerY, count, radius, ratios, mLinePaint);

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float labelRadius = radius + mTextPaint.getTextSize();
        for (int i = 0; i < count; i++) {
            String name = mDataList.get(i).getColumnName();
            if (name == null) {
                continue;
            }
            float x = pointX(centerX, labelRadius, i, count);
            float y = pointY(centerY, labelRadius, i, count) - (fontMetrics.ascent + fontMetrics.descent) / 2;
            canvas.drawText(name, x, y, mTextPaint);
        }
    }

    private static float ratio(RadarChartModel.PerformanceRadarCharts item) {
        Double value = item.getColumnValue();
        Float max = item.getMaxValue();
        if (value == null || max == null || max <= 0) {
            return 0f;
        }
        return (float) Math.max(0d, Math.min(1d, value / max));
    }

    /**
     * A closed polygon through one point per axis, at radius times ratios[i] (or radius itself when
     * ratios is null).
     */
    private void drawPolygon(Canvas canvas, float centerX, float centerY, int count, float radius, float[] ratios, Paint paint) {
        mPath.reset();
        for (int i = 0; i < count; i++) {
            float r = ratios == null ? radius : radius * ratios[i];
            float x = pointX(centerX, r, i, count);
            float y = pointY(centerY, r, i, count);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
        canvas.drawPath(mPath, paint);
    }

    private static float pointX(float centerX, float radius, int index, int count) {
        return (float) (centerX + radius * Math.cos(angle(index, count)));
    }

    private static float pointY(float centerY, float radius, int index, int count) {
        return (float) (centerY + radius * Math.sin(angle(index, count)));
    }

    /**
     * Axis 0 points up; the others follow clockwise at equal angles.
     */
    private static double angle(int index, int count) {
        return 2 * Math.PI * index / count - Math.PI / 2;
    }
}
