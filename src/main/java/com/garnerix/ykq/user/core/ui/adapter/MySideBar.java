/*
 * Draws A to Z in equal bands down the view and turns touches into letters. onTouchEvent maps the
 * finger's y to a band, stores it in mChoose for highlighting and tells the listener only when the
 * band changes. Lifting or cancelling resets mChoose and reports null.
 */
package com.garnerix.ykq.user.core.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A–Z index bar beside a letter-grouped list. The letters share the height evenly; touching or
 * dragging over one reports it to the listener once per change, and lifting the finger reports
 * null.
 */
public class MySideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    /**
     * -1 means no letter is under the finger, so onDraw highlights nothing.
     */
    private int mChoose = -1;

    public MySideBar(Context context) {
        this(context, null);
    }

    public MySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float letterHeight = getHeight() / (float) LETTERS.length;
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#FF9900") : Color.parseColor("#666666"));
            // Centres each letter in its band: with a height of 520 each band is 20 high, letter 0
            // centres at 10, and subtracting half of ascent plus descent moves the baseline so the
            // glyph's middle sits there.
            float y = letterHeight * i + letterHeight / 2 - (fontMetrics.ascent + fontMetrics.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same bands as onDraw, e.g. y 250 on a height of 520 gives 250 / 520 × 26 =
        // 12.5, which the cast makes 12, "M".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A drag beyond the top or bottom edge gives an index outside 0 to 25; clamping pins it to
        // A or Z.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moving within one band reports nothing and doesn't redraw.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mListener != null) {
                    mListener.onTouchingLetterChanged(null);
                }
                invalidate();
                return true;
            default:
                // Every event is consumed, so the bar keeps receiving the whole gesture.
                return true;
        }
    }

    public interface OnTouchingLetterChangedListener {
        /**
         * letter is one of LETTERS while touching, null once the touch ends.
         */
        void onTouchingLetterChanged(String letter);
    }
}
