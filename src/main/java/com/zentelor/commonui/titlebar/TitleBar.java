/*
 * Builds a bar of three TextViews in code: fixed back and action parts at the ends, with the title
 * filling the width between them. Each part's clicks go to one OnTitleBarListener.
 */
package com.zentelor.commonui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of three parts (back, title from the screen's label, action) reporting clicks to an
 * {@link OnTitleBarListener}.
 */
public class TitleBar extends LinearLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = addPart("返回", 0);
        // The title text is the application's label from the package manager.
        titleView = addPart(context.getApplicationInfo().loadLabel(context.getPackageManager()), 1);
        rightView = addPart("扫码", 0);
    }

    private TextView addPart(CharSequence text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 0, 24, 0);
        // Weight 0 means wrap content. Any other weight gets width 0, so the layout gives that
        // part the space the end parts leave. Padding is in raw pixels.
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    /**
     * A null listener throws a NullPointerException as the method references are formed; it does
     * not clear the clicks.
     */
    public void setOnTitleBarListener(OnTitleBarListener listener) {
        leftView.setOnClickListener(listener::onLeftClick);
        titleView.setOnClickListener(listener::onTitleClick);
        rightView.setOnClickListener(listener::onRightClick);
    }
}
