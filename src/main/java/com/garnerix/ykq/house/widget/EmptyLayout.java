package com.garnerix.ykq.house.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "no data" view laid over the energy lists (binding field emptyLayout): showEmpty shows it
 * with a picture and a line of text, showSuccess hides it again so the list shows. It is opaque and
 * takes the taps, so rows the list still holds from an earlier page neither show nor open under it.
 */
public class EmptyLayout extends LinearLayout {
    private static final String DEFAULT_TEXT = "暂无数据";

    private final ImageView ivEmpty;
    private final TextView tvEmpty;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        ivEmpty = new ImageView(context);
        tvEmpty = new TextView(context);
        tvEmpty.setGravity(Gravity.CENTER);
        addView(ivEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void showEmpty() {
        showEmpty(DEFAULT_TEXT, 0);
    }

    public void showEmpty(String text, int drawableRes) {
        tvEmpty.setText(text);
        if (drawableRes != 0) {
            ivEmpty.setImageResource(drawableRes);
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
    }

    public void showSuccess() {
        setVisibility(View.GONE);
    }
}
