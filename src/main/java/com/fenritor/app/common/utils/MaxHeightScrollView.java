/*
 * A ScrollView whose measured height never exceeds maxHeight pixels. The limit comes from the
 * max_height attribute and can be changed later with setMaxHeight.
 */
package com.fenritor.app.common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.fenritor.app.common.R;

/**
 * 可控制最大高度的ScrollView
 */
public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // The fallback 260 is used as raw pixels, not dp, because getDimensionPixelSize returns
        // the default unconverted.
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_max_height, 260); //设置子view布局最大高度
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced entirely. The view can reach maxHeight even when
        // the parent offered less, and never more even when the parent offered more.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST); // 高度最多为 maxHeight
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * No requestLayout is called here, so a new value takes effect on the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
