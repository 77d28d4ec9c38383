package com.alipay.mobile.nebulamyweb.embedview.input;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulamyweb.embedview.H5EmbedViewUtil;

/**
 * The native edit text behind an embedded input: takes the page's CSS-like values (colors, "17px"
 * sizes, text-align, return type) and tells its listener when the back key closes the keyboard.
 */
public class H5EmbedBaseEditText extends EditText {
    private H5OnSoftKeyboardListener mOnSoftKeyboardListener;

    public H5EmbedBaseEditText(Context context) {
        super(context);
    }

    public void setOnSoftKeyboardListener(H5OnSoftKeyboardListener listener) {
        mOnSoftKeyboardListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mOnSoftKeyboardListener != null) {
            mOnSoftKeyboardListener.onKeyPreIme();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setTextColor(String color) {
        setTextColor(H5EmbedViewUtil.parseColor(color, Color.BLACK));
    }

    public void setHintTextColor(String color) {
        setHintTextColor(H5EmbedViewUtil.parseColor(color, Color.GRAY));
    }

    /**
     * CSS pixels are density-independent, so "17px" becomes 17dp.
     */
    public void setTextSize(String size) {
        if (size == null) {
            return;
        }
        float value = H5Utils.parseFloat(size.trim().replace("px", ""));
        if (value > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, value);
        }
    }

    public void setImeOption(String returnType) {
        int action;
        if ("go".equals(returnType)) {
            action = EditorInfo.IME_ACTION_GO;
        } else if ("next".equals(returnType)) {
            action = EditorInfo.IME_ACTION_NEXT;
        } else if ("search".equals(returnType)) {
            action = EditorInfo.IME_ACTION_SEARCH;
        } else if ("send".equals(returnType)) {
            action = EditorInfo.IME_ACTION_SEND;
        } else {
            action = EditorInfo.IME_ACTION_DONE;
        }
        setImeOptions(action | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    /**
     * A length of zero or less removes the limit.
     */
    public void setMaxLength(int maxLength) {
        if (maxLength > 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            setFilters(new InputFilter[0]);
        }
    }

    public void setTextAlign(String textAlign) {
        int horizontal;
        if ("center".equals(textAlign)) {
            horizontal = Gravity.CENTER_HORIZONTAL;
        } else if ("right".equals(textAlign) || "end".equals(textAlign)) {
            horizontal = Gravity.END;
        } else {
            horizontal = Gravity.START;
        }
        setGravity(horizontal | Gravity.CENTER_VERTICAL);
    }

    /**
     * Both ends are kept within the text; an end below zero stands for the text's end.
     */
    public void setSelection(int contentLength, int selectionStart, int selectionEnd) {
        int start = selectionStart < 0 || selectionStart > contentLength ? contentLength : selectionStart;
        int end = selectionEnd < 0 || selectionEnd > contentLength ? contentLength : selectionEnd;
        setSelection(Math.min(start, end), Math.max(start, end));
    }

    /**
     * A cursor below zero or past the text goes to the text's end.
     */
    public void setCursor(int contentLength, int cursor) {
        setSelection(cursor < 0 || cursor > contentLength ? contentLength : cursor);
    }
}
