/*
 * Adds a clear icon at the end of an edit field. A TextWatcher recomputes the icon on every text
 * change, setClearIconVisible() switches the feature on or off, and onTouchEvent() empties the
 * field when a release lands on the icon strip.
 */
package com.zentelor.commonui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit field with a clear icon at its end: shown while it holds text (when enabled), a tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable clearIcon = new ColorDrawable(Color.GRAY);
    /**
     * False until setClearIconVisible(true), so by default the icon stays hidden.
     */
    private boolean clearIconEnabled;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here once to
        // a 32-pixel square.
        clearIcon.setBounds(0, 0, 32, 32);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setClearIconVisible(boolean visible) {
        clearIconEnabled = visible;
        updateIcon();
    }

    private void updateIcon() {
        boolean show = clearIconEnabled && length() > 0;
        setCompoundDrawables(null, null, show ? clearIcon : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end drawable. The total right padding covers the icon plus the padding,
        // so with width 400 and a total right padding of 60, any release past x 340 clears the
        // field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Clearing fires onTextChanged, which hides the icon; returning true keeps the release
            // from reaching the normal edit handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
