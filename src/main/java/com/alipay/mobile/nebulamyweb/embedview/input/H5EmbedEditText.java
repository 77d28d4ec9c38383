/*
 * Embeds a native Android edit text into an H5 page as an input or textarea and keeps it in step
 * with the page's JavaScript side. getView builds the edit text on the main thread, and
 * onReceivedRender copies the page's attributes from JSON into fields and applies them through
 * renderEditText. A click or a "focus" message starts an editing session: the edit text gets
 * focus, the soft keyboard is shown, and touch, layout and broadcast listeners are attached. Text
 * changes are forwarded to the page as keydown, keyup, input and linechange events. Every way of
 * ending the session runs through clearFocusAndHideKeyboard, which undoes the web view scroll
 * recorded in mScrollY and sends a blur event.
 */
package com.alipay.mobile.nebulamyweb.embedview.input;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mywebview.adapter.H5KeyboardManager;
import com.alipay.mobile.nebula.provider.H5AlipayFontProvider;
import com.alipay.mobile.nebula.util.H5DimensionUtil;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.view.H5BaseEmbedView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

/**
 * Embed editText (input/textarea)
 */
public class H5EmbedEditText extends H5BaseEmbedView implements TextWatcher,
        View.OnClickListener,
        View.OnFocusChangeListener, View.OnLayoutChangeListener,
        View.OnTouchListener, TextView.OnEditorActionListener, H5OnSoftKeyboardListener {

    private static final String TAG = "H5EmbedEditText";
    private static final String TEXT_COLOR = "color";
    private static final String TEXT_MAX_LENGTH = "maxlength";//keyboard max length
    private static final String TEXT_SIZE = "fontSize";//text size
    //hint
    private static final String TEXT_HINT_TEXT = "placeHolderValue";
    private static final String TEXT_HINT_COLOR = "placeHolderColor";
    private static final String TEXT_HINT_SIZE = "placeHolderSize";
    private static final String TEXT_CAN_PASTE = "canPaste";
    private static final String TEXT_FONT_FAMILY = "fontFamily";
    private static final String TEXT_CAN_RETURN = "canReturn";
    private static final String TEXT_RETURN_TYPE = "returnType"; //return type
    //set cursor position
    private static final String TEXT_CURSOR = "cursor";
    private static final String TEXT_SELECT_START = "selectionStart";
    private static final String TEXT_SELECT_END = "selectionEnd";
    private static final String TEXT_ALIGN = "textAlign";
    private static final String TEXT_DISABLED = "disabled";
    private static final String TEXT_VALUE = "value";

    /**
     * Application context from H5Utils, used to load the number font from assets.
     */
    private Context mContext;
    /**
     * Content view of the page, set only in handleFocusEvent; while it is non-null,
     * clearFocusAndHideKeyboard treats an editing session as active.
     */
    private View mContainer;
    private View mWebView;
    private H5InputMethodHelper mH5InputMethodHelper;
    private H5ResultReceiver mResultReceiver;
    /**
     * Sum of every scrollBy applied to the web view after the keyboard appeared; resetViewState
     * scrolls back by this amount and zeroes it.
     */
    private int mScrollY = 0;
    /**
     * Embed height given to getView, passed to the scroll-height calculation once the keyboard is
     * shown.
     */
    private int mHeight = 0;
    /**
     * Screen rect of the edit text, captured on the first click of a session and used by onTouch
     * to detect taps outside the input.
     */
    private RectF mOldRectF = null;
    private H5EmbedEditTextEventDispatcher mEventDispatcher;

    //receives the broadcast asking to hide the in-page render keyboard
    private H5HideInPageInputReceiver mHideInPageInputReceiver;

    /** AttributeSet **/
    // disabled
    private boolean mDisabled = false;
    private String mViewId;

    private boolean mCanPaste = true;
    private String mTextValue = "";
    private String mTextSize = "17px";
    private String mFontFamily = "";
    private String mTextColor = "rgb(0, 0, 0)";
    private String mTextHint = "";
    private String mHintColor = "rgb(0, 0, 0)";
    private String mHintSize = "17px";
    /**
     * -1 is passed unchanged to setMaxLength when the page sends no maxlength.
     */
    private int mMaxLength = -1;
    private String mTextAlign = "start";
    /** end AttributeSet**/

    private H5EmbedBaseEditText mEditText;
    /**
     * Selection bounds stay -1 unless the render data supplies them; renderEditText uses them only
     * when either is above zero.
     */
    private int mSelectStart = -1;
    private int mSelectEnd = -1;
    private String mReturnType = "done";
    /**
     * Cursor position from the render data, used when no selection is given; -1 is the default.
     */
    private int mCursor = -1;
    private boolean mCanReturn = true;//can return
    /**
     * Only when true does onTextChanged report linechange events.
     */
    private boolean mIsTextArea = false;
    private int mTextLineCounts = 1;

    /**
     * When true, the next onLayoutChange call only clears the flag and returns without checking
     * the keyboard height.
     */
    private boolean mReceivedKeyDown = false;

    /**
     * Static, so every instance shares it; it is reset to 0 before each render is posted and in
     * destroy.
     */
    private static int mDelayTime;

    //last container visible height ,to calculate height changed
    private int mLastContainerVisibleHeight = H5DimensionUtil.getScreenHeight(H5Utils.getContext());

    /**
     * Bridge context from the latest render call, used as the target of every event sent to the
     * page.
     */
    private H5BridgeContext mBridgeContext;
    /**
     * Set after the first render of a session so the cursor or selection from render data is
     * applied only once per session.
     */
    private boolean mIsEditing = false;

    // 页面初始化，创建editText并且赋值
    @Override
    public View getView(int width, int height, String viewId, String type, Map<String, String> params) {
        H5Log.d(TAG, "getView viewId: " + viewId + ", type : " + type + ", width: " + width + ", height: " + height);
        mViewId = viewId;
        // The edit text is created only once; later getView calls return the existing one.
        if (mEditText == null) {
            init(height, viewId, params);
        }
        return mEditText;
    }

    private void init(int height, String viewId, Map<String, String> params) {
        mHeight = height;
        if (params != null) {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                H5Log.d(TAG, "getView, params,  " + entry.getKey() + " : " + entry.getValue());
            }
        }

        // Helpers and the result receiver are built before the edit text, so they exist by the
        // time the main-thread task runs.
        mContext = H5Utils.getContext();
        mH5InputMethodHelper = new H5InputMethodHelper(mH5Page);
        mResultReceiver = new H5ResultReceiver(this, new Handler(Looper.getMainLooper()));
        mEventDispatcher = new H5EmbedEditTextEventDispatcher(mH5Page);

        // mEditText is assigned only inside this task, so getView returns whatever mEditText holds
        // once init returns.
        H5Utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                initEditText(viewId);
            }
        });
    }

    private void initEditText(String viewId) {
        if(mH5Page == null){
            H5Log.e(TAG, "initEditText mH5Page is NULL!");
            return;
        }
        H5Page h5Page = mH5Page.get();
        // A view is created only for an Activity context; otherwise mEditText stays null and every
        // later step that checks for null does nothing.
        if (h5Page != null && h5Page.getContext() != null && h5Page.getContext().getContext() instanceof Activity) {
            mWebView = h5Page.getWebView().getView();
            mEditText = new H5EmbedBaseEditText(h5Page.getContext().getContext());
            mEditText.setTag(viewId);

            // Starts unfocusable; focus is granted only in handleFocusEvent, so a tap first
            // reaches onClick.
            mEditText.setFocusable(false);
            mEditText.setBackgroundDrawable(null);
            mEditText.setBackgroundColor(Color.WHITE);

            mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            mEditText.setMaxLines(1);

            mEditText.setCursorVisible(true);
            // Single-line plain text input is the starting shape; render data can change
            // alignment, length and IME action but not the line count.
            mEditText.setPadding(2, 0, 0, 0);
        } else {
            H5Log.e(TAG, "initEditText, h5Page is NULL or Context is NULL or Context is not Activity");
        }
    }

    @Override
    public void onEmbedViewAttachedToWebView(int width, int height, String viewId, String type, Map<String, String> params) {
        H5Log.d(TAG, "onEmbedViewAttachedToWebView viewId " + viewId);
    }

    @Override
    public void onEmbedViewDetachedFromWebView(int width, int height, String viewId, String type, Map<String, String> params) {
        H5Log.d(TAG, "onEmbedViewDetachedFromWebView");
    }

    @Override
    public void onEmbedViewDestory(int width, int height, String viewId, String type, Map<String, String> params) {
        H5Log.d(TAG, "onEmbedViewDestroy");
        destroy();
    }

    @Override
    public void onEmbedViewParamChanged(int width, int height, String viewId, String type, Map<String, String> params, String[] changedAttrubuteKey, String[] changedAttrbuteValue) {
        H5Log.d(TAG, "onEmbedViewParamChanged");
    }

    @Override
    public void onEmbedViewVisibilityChanged(int width, int height, String viewId, String type, Map<String, String> params, int visibility) {
        H5Log.d(TAG, "onEmbedViewVisibilityChanged viewId " + viewId);
    }

    @Override
    public void onWebViewResume() {
        H5Log.d(TAG, "onWebViewResume");
    }

    @Override
    public void onWebViewPause() {
        H5Log.d(TAG, "onWebViewPause");
    }

    @Override
    public void onWebViewDestory() {
        H5Log.d(TAG, "onWebViewDestory");
        destroy();
    }

    @Override
    public void onReceivedMessage(String id, JSONObject jsonObject, H5BridgeContext context) {
        H5Log.d(TAG, "onReceivedMessage, action: " + id + ", jsonObject : " + jsonObject);
        // Only "focus" and "blur" are handled; any other action is only logged.
        if (id.equals("focus")) {
            handleFocusEvent();;
        } else if (id.equals("blur")) {
            clearFocusAndHideKeyboard(false);
        }
    }

    @Override
    public void onReceivedRender(JSONObject params, H5BridgeContext context) {
        H5Log.d(TAG, "onReceivedRender, data : " + params);
        if (params != null) {
            // The view id from the render data replaces the one given to getView and is used for
            // all later events.
            mViewId = H5Utils.getString(params, "element");
            String canReturn = H5Utils.getString(params, TEXT_CAN_RETURN, null);
            // A missing canReturn keeps the current value; any present value other than "Y" (case
            // ignored) turns it off.
            mCanReturn = (canReturn == null) ? mCanReturn : "Y".equalsIgnoreCase(canReturn);
            mTextColor = H5Utils.getString(params, TEXT_COLOR, mTextColor);
            // A missing cursor becomes "-1" before parsing, so the cursor is reset on each render
            // rather than kept.
            String cursor = H5Utils.getString(params, TEXT_CURSOR, "-1");
            mCursor = H5Utils.parseInt(cursor);
            mDisabled = H5Utils.getBoolean(params, TEXT_DISABLED, mDisabled);
            mTextSize = H5Utils.getString(params,  TEXT_SIZE, mTextSize);
            mFontFamily = H5Utils.getString(params, TEXT_FONT_FAMILY, mFontFamily);
            mMaxLength = H5Utils.getInt(params, TEXT_MAX_LENGTH, mMaxLength);
            mTextHint = H5Utils.getString(params, TEXT_HINT_TEXT, mTextHint);
            mReturnType = H5Utils.getString(params, TEXT_RETURN_TYPE, mReturnType);
            mSelectStart = H5Utils.getInt(params, TEXT_SELECT_START, mSelectStart);
            mSelectEnd = H5Utils.getInt(params, TEXT_SELECT_END, mSelectEnd);
            mTextAlign = H5Utils.getString(params, TEXT_ALIGN, mTextAlign);
            mTextValue = H5Utils.getString(params, TEXT_VALUE, mTextValue);



            mCanPaste = H5Utils.getBoolean(params, TEXT_CAN_PASTE, mCanPaste);
            mHintColor = H5Utils.getString(params, TEXT_HINT_COLOR, mHintColor);
            mHintSize = H5Utils.getString(params, TEXT_HINT_SIZE, mHintSize);

            renderEditText();
        }
        // The context is stored and success is reported even when params is null, in which case
        // nothing is rendered.
        mBridgeContext = context;
        JSONObject result = new JSONObject();
        result.put("success", "YES");
        context.sendBridgeResult(result);
    }

    private void renderEditText() {
        // Length is taken from mTextValue now, before the task is posted, and used to bound the
        // cursor or selection.
        int contentLength = mTextValue == null ? 0 : mTextValue.length();
        mDelayTime = 0;
        H5Utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mEditText != null) {
                    // The watcher is removed while text is replaced, so a value pushed by the page
                    // is not echoed back as keydown or input events; it is added again at the end.
                    mEditText.removeTextChangedListener(H5EmbedEditText.this);
                    mEditText.setTextColor(mTextColor);
                    mEditText.getText().replace(0, mEditText.getText().length(), mTextValue);
                    mEditText.setTextSize(mTextSize);

                    // Only the "AlipayNumber" family loads a typeface; any other fontFamily leaves
                    // the current typeface as is, and a failed load is logged.
                    if ("AlipayNumber".equals(mFontFamily)) {
                        H5AlipayFontProvider h5AlipayFontProvider = (H5AlipayFontProvider) H5Utils.getProvider(H5AlipayFontProvider.class.getName());
                        if (h5AlipayFontProvider != null) {
                            String fontPath = h5AlipayFontProvider.getAlipayNumberTtfPath();
                            if (!TextUtils.isEmpty(fontPath)) {
                                try {
                                    Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), fontPath);
                                    mEditText.setTypeface(typeface);
                                } catch (Throwable e) {
                                    H5Log.e(TAG, "setTypeface : ", e);
                                }
                            }
                        }
                    }
                    mEditText.setHint(mTextHint);
                    mEditText.setHintTextColor(mHintColor);
                    mEditText.setImeOption(mReturnType);
                    mEditText.setMaxLength(mMaxLength);
                    mEditText.setTextAlign(mTextAlign);
                    mEditText.setBackgroundColor(Color.WHITE);

                    if (!mIsEditing) {
                        // For example, selectionStart 2 and selectionEnd 5 select those
                        // characters; with both at -1 or 0 the cursor value is used instead.
                        if (mSelectStart > 0 || mSelectEnd > 0) {
                            mEditText.setSelection(contentLength, mSelectStart, mSelectEnd);
                        } else {
                            mEditText.setCursor(contentLength, mCursor);
                        }
                        mIsEditing = true;
                    }

                    // When disabled, no click listener is added here, so a tap does not start a
                    // session through onClick.
                    if (!mDisabled) {
                        mEditText.setOnClickListener(H5EmbedEditText.this);
                    }
                    mEditText.addTextChangedListener(H5EmbedEditText.this);
                }
            }
        }, mDelayTime);
    }

    @Override
    public boolean displaySoftKeyboard(String id, int flag) {
        // Returning false leaves the keyboard decision to the caller; this view shows its keyboard
        // itself in handleFocusEvent.
        return false;
    }

    @Override
    public Bitmap getSnapshot(int width, int height, String viewId, String type, Map<String, String> params) {
        return null;
    }

    @Override
    public void triggerPreSnapshot() {

    }

    @Override
    public View getSpecialRestoreView(int width, int height, String viewId, String type, Map<String, String> params) {
        H5Log.d(TAG, "getSpecialRestoreView viewId: "+ viewId + ", type : " + type + ", width: "
                + width + ", height: " + height +", params: " + params);
        // destroy sets mEditText to null, so init always builds a new edit text here, and
        // renderEditText reapplies the stored attributes to it.
        destroy();
        if (mEditText == null) {
            init(height, viewId, params);
        }
        renderEditText();
        return mEditText;
    }

    /**
     * Unlike resetViewState, this also drops the edit text, container, result receiver and input
     * helper, so a later session needs init again.
     */
    private void destroy() {
        H5Log.d(TAG, "destroy");
        if (mEditText != null) {
            mEditText.setOnTouchListener(null);
            mEditText.setOnFocusChangeListener(null);
            mEditText.setOnClickListener(null);
            mEditText.setOnSoftKeyboardListener(null);
            mEditText.setOnEditorActionListener(null);
            mEditText = null;
        }
        if (mContainer != null) {
            mContainer.setOnTouchListener(null);
            mContainer.removeOnLayoutChangeListener(this);
            mContainer = null;
        }
        // A registered receiver means the in-page keyboard flag may still be set, so the flag is
        // cleared along with the unregistration.
        if (mHideInPageInputReceiver != null) {
            LocalBroadcastManager.getInstance(H5Utils.getContext()).unregisterReceiver(mHideInPageInputReceiver);
            mHideInPageInputReceiver = null;
            H5KeyboardManager.getInstance().setInPageRenderInputShowing(false);
        }
        mOldRectF = null;
        mResultReceiver = null;
        mH5InputMethodHelper = null;
        mDelayTime = 0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        H5Log.d(TAG, "onFocusChange : " + hasFocus);
        // Losing focus ends the session the same way a blur message does.
        if (!hasFocus) {
            clearFocusAndHideKeyboard(false);
        }
    }

    /**
     * Ends an editing session but keeps mEditText and mContainer, so a new tap can start another
     * session on the same view.
     */
    private void resetViewState() {
        if (mEditText != null) {
            mEditText.removeTextChangedListener(this);
            mEditText.setOnTouchListener(null);
            mEditText.setOnFocusChangeListener(null);
            mEditText.setOnSoftKeyboardListener(null);
            mEditText.setOnEditorActionListener(null);
            mEditText.setFocusableInTouchMode(false);
            mEditText.setFocusable(false);
            // Focusable is turned off before clearFocus, so focus does not come straight back to
            // the edit text.
            mEditText.clearFocus();
        }

        if (mWebView != null) {
            mWebView.setOnTouchListener(null);
            // Scrolls the web view back by the total it was moved while the keyboard was up.
            mWebView.scrollBy(0, -mScrollY);
        }

        if (mContainer != null) {
            mContainer.removeOnLayoutChangeListener(this);
        }
        mOldRectF = null;
        mIsEditing = false;

        H5Log.d(TAG, "onTouch scrollBy : " + mScrollY);
        mScrollY = 0;

        if (mHideInPageInputReceiver != null) {
            LocalBroadcastManager.getInstance(H5Utils.getContext()).unregisterReceiver(mHideInPageInputReceiver);
            mHideInPageInputReceiver = null;
        }

        // Zero makes the next onLayoutChange skip the hide check and only record the new height.
        mLastContainerVisibleHeight = 0;
    }

    /**
     * The coordinates come from getLocationOnScreen, so they are relative to the screen, and the
     * rect spans the view's current size.
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are screen-based, matching the rect from calcViewScreenLocation.
        float x = event.getRawX();
        float y = event.getRawY();
        H5Log.d(TAG, "onTouch mEditText hashCode : " + mEditText.hashCode());
        H5Log.d(TAG, "event.getRawX() : " + x);
        H5Log.d(TAG, "event.getRawY() : " + y);
        H5Log.d(TAG, "webView.scrollY : " + mWebView.getScrollY());
        // The rect was captured before the web view scrolled, so the scroll is added back: with
        // the rect at y 800 to 900 and mScrollY 300, the input now sits at 500 to 600, and a touch
        // at 550 becomes 850, inside the rect.
        y += mScrollY;
        // a touch down outside the input's area hides the keyboard
        if (mOldRectF != null && !mOldRectF.contains(x, y)) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                H5Log.d(TAG, "onTouch ACTION_DOWN");
                clearFocusAndHideKeyboard(false);
            }
        }
        // Returns false so the touch still goes through normal dispatch after any hide.
        return false;
    }

    public void clearFocusAndHideKeyboard(boolean byEnterKey) {
        // Both must be set, which holds only during a session; otherwise only the in-page keyboard
        // flag is cleared.
        if (mEditText != null && mContainer != null) {
            // State is reset first so listeners are gone and the scroll is undone before the
            // keyboard hides and the layout changes.
            resetViewState();
            mH5InputMethodHelper.hideSoftInputFromWindow(mEditText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS, mResultReceiver
            );

            // The blur event carries the current text, with "r" marking that the enter key ended
            // the session and "0" any other cause.
            mEventDispatcher.sendEventToWeb(
                    mBridgeContext,
                    mViewId,
                    "blur",
                    0,
                    byEnterKey ? "r" : "0",
                    "",
                    mEditText.getText().toString()
            );
        }
         H5KeyboardManager.getInstance().setInPageRenderInputShowing(false);
    }

    @Override
    public void onClick(View v) {
        // The rect is kept for the whole session; resetViewState clears it so the next click
        // measures again.
        if (mOldRectF == null) {
            mOldRectF = calcViewScreenLocation(mEditText);
        }
        H5Log.d(TAG, "onClick : " + mOldRectF.left + ", " + mOldRectF.top + ", " + mOldRectF.right + ", " + mOldRectF.bottom);

        handleFocusEvent();
    }

    private void handleFocusEvent() {
        // Any custom keyboard of the page and the native input are hidden first so only this
        // input's keyboard shows.
        hideCustomKeyboardAndNativeInput();

        // An edit text that already has focus starts no second session, so listeners and the
        // receiver are not added twice.
        if (mEditText != null && !mEditText.hasFocus()) {
            mEditText.setOnEditorActionListener(this);
            mEditText.setOnSoftKeyboardListener(this);
            // Focusable must be set before requestFocus, since an unfocusable view cannot take
            // focus.
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();

            // The container is stored here; clearFocusAndHideKeyboard depends on it being set.
            mContainer = mH5Page.get().getContentView();

             H5KeyboardManager.getInstance().setInPageRenderInputShowing(true);
            // The result arrives in H5ResultReceiver, which adds the layout listener and scrolls
            // the web view once the keyboard is shown.
            mH5InputMethodHelper.showSoftInput(mEditText, 0, mResultReceiver);

            mEventDispatcher.sendEventToWeb(
                    mBridgeContext,
                    mViewId,
                    "focus",
                    0,
                    "0",
                    "",
                    ""
            );

            // Touches on the container go to onTouch, which ends the session on a tap outside the
            // input.
            if (mContainer != null) {
                mContainer.setOnTouchListener(this);
            }
            // A new receiver is registered for each session; resetViewState unregisters it when
            // the session ends.
            registerHideInPageRenderInputReceiver();
        }
    }

    private void registerHideInPageRenderInputReceiver() {
        // The receiver holds this view weakly, so the registration does not keep it reachable.
        mHideInPageInputReceiver = new H5HideInPageInputReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("alipay.intent.action.HIDE_IN_PAGE_RENDER_KEYBOARD");
        LocalBroadcastManager.getInstance(H5Utils.getContext()).registerReceiver(mHideInPageInputReceiver, intentFilter);
    }

    private void hideCustomKeyboardAndNativeInput() {
        if (mH5Page != null && mH5Page.get().getWebView() != null) {
            // Runs the bridge call inside the page's web view to close its custom keyboard.
            String hideStr = "javascript:" + "AlipayJSBridge.call('hideCustomInputMethod4NativeInput');";
            mH5Page.get().getWebView().evaluateJavascript(hideStr, null);
        }
        H5KeyboardManager.getInstance().hideNativeInput();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        H5Log.debug(TAG, "onTextChanged s " + s + " start " + start + " before " + before + " count " + count);
        try {
            String text = s.toString();
            mTextValue = text;
            int typedCode = -1;
            String typedChar = "";
            // Text removed with nothing inserted: deleting "c" from "abc" gives start 2, before 1,
            // count 0, sent as key code 46 with an empty character.
            if (count == 0) {
                // web key code of Delete
                typedCode = 46;
                mEventDispatcher.sendEventToWeb(mBridgeContext, mViewId, "keydown", typedCode, typedChar, "", text);
                mEventDispatcher.sendEventToWeb(mBridgeContext, mViewId, "keyup", typedCode, typedChar, "", text);
                mEventDispatcher.sendEventToWeb(mBridgeContext, mViewId, "input", typedCode, typedChar, "", text);
            } else if (count == 1) {
                // One character inserted: typing "a" sends keydown, keyup and input with code 97
                // and "a".
                typedChar = String.valueOf(text.charAt(start));
                typedCode = text.charAt(start);
                if (typedCode == '.') {
                    // web key code of period
                    typedCode = '\u00be';
                }
                mEventDispatcher.sendEventToWeb(mBridgeContext, mViewId, "keydown", typedCode, typedChar, "", text);
                mEventDispatcher.sendEventToWeb(mBridgeContext, mViewId, "keyup", typedCode, typedChar, "", text);
                mEventDispatcher.sendEventToWeb(mBridgeContext, mViewId, "input", typedCode, typedChar, "", text);
            } else if (count > 1){
                typedChar = text.substring(start, start + count);
                mEventDispatcher.sendEventToWeb(mBridgeContext, mViewId, "input", typedCode, typedChar, "", text);
            }

            if (mEditText != null) {
                // A linechange event carries the new line count and measured height as JSON and
                // fires only when the count differs from the last one sent.
                if (mIsTextArea && mTextLineCounts != mEditText.getLineCount()) {
                    mTextLineCounts = mEditText.getLineCount();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("lineCount", mTextLineCounts);
                    jsonObject.put("height", mEditText.getMeasuredHeight());
                    mEventDispatcher.sendEventToWeb(mBridgeContext, mViewId, "linechange", typedCode, typedChar, jsonObject.toString(), text);
                }
            }
        } catch (Throwable throwable) {
            H5Log.e(TAG, "onTextChanged exception ", throwable);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only send, search, next, go and done actions count as enter; others return false and are
        // left to default handling.
        if (mEditText != null && isValidEnterType(actionId)) {
            String text = mEditText.getText().toString();
            H5Log.debug(TAG, "onEditorAction actionId isValidEnterType");
            // web key code of Enter
            mEventDispatcher.sendEventToWeb(mBridgeContext, mViewId, "keydown", 13, "", "", text);

            // With canReturn off the session stays open and the keyboard stays up.
            if (mCanReturn) {
                clearFocusAndHideKeyboard(true);
            } else {
                H5Log.d(TAG, "onEditorAction prevent hide ime");
            }
            // Returning true marks the action consumed.
            return true;
        }
        return false;
    }

    /**
     * True for the five IME actions treated as an enter press.
     */
    private boolean isValidEnterType(int actionId) {
        return EditorInfo.IME_ACTION_SEND == actionId
                || EditorInfo.IME_ACTION_SEARCH == actionId
                || EditorInfo.IME_ACTION_NEXT == actionId
                || EditorInfo.IME_ACTION_GO == actionId
                || EditorInfo.IME_ACTION_DONE == actionId;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A pending flag swallows exactly one layout change and leaves the stored height
        // unchanged.
        if (mReceivedKeyDown) {
            mReceivedKeyDown = false;
            return;
        }
        if (mContainer == null) {
            return;
        }

        Rect r = new Rect();
        mContainer.getWindowVisibleDisplayFrame(r);
        // The bottom of the visible frame drops when the keyboard opens and rises when it closes.
        int currentContainerVisibleHeight  = r.bottom;

        H5Log.d(TAG, "onLayoutChange current visible height : " + currentContainerVisibleHeight);
        H5Log.e(TAG, "onLayoutChange last visible height : " + mLastContainerVisibleHeight);

        // Skipped when the stored height is 0 (just reset) or equals the screen height (no
        // keyboard seen yet), so the first layout after a session starts never hides.
        if (mLastContainerVisibleHeight != 0 &&
                mLastContainerVisibleHeight != H5DimensionUtil.getScreenHeight(mContext)) {
            // a large growth of the visible area means the keyboard was closed
            if (Build.VERSION.SDK_INT >= 28
                    && currentContainerVisibleHeight - mLastContainerVisibleHeight > 500) {
                clearFocusAndHideKeyboard(false);
            } else if (currentContainerVisibleHeight - mLastContainerVisibleHeight
                    >= mH5InputMethodHelper.getSystemKeyboardHeight()) {
                clearFocusAndHideKeyboard(false);
            }
        } else {
            H5Log.e(TAG, "onLayoutChange not hide");
        }
        // The current height is stored on every pass that reaches here, so each check compares
        // against the previous layout.
        mLastContainerVisibleHeight = currentContainerVisibleHeight;
    }

    @Override
    public void onPushWindow() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onKeyPreIme() {
        // Called through the soft keyboard listener set in handleFocusEvent; it ends the session.
        clearFocusAndHideKeyboard(false);
    }

    @Override
    public void onCustomKeyboardHide() {

    }

    /**
     * Receives the local hide-in-page-keyboard broadcast and ends the session of the view it still
     * refers to.
     */
    private static class H5HideInPageInputReceiver extends BroadcastReceiver {
        private WeakReference<H5EmbedEditText> editTextWeakReference;
        public H5HideInPageInputReceiver(H5EmbedEditText view) {
            editTextWeakReference = new WeakReference<>(view);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Does nothing once the view has been collected.
            if (editTextWeakReference != null) {
                H5EmbedEditText view = editTextWeakReference.get();
                if (view != null) {
                    view.clearFocusAndHideKeyboard(false);
                }
            }
        }
    }

    /**
     * Gets the result of the show and hide requests on the main looper and holds the embed view
     * weakly.
     */
    private static class H5ResultReceiver extends ResultReceiver {
        private WeakReference<H5EmbedEditText> mEditTextRef;
        public H5ResultReceiver(H5EmbedEditText editText, Handler handler) {
            super(handler);
            mEditTextRef = new WeakReference<H5EmbedEditText>(editText);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            H5Log.d(TAG, "onReceiveResult : " + resultCode + ", " + (resultData == null ? "" : resultData.toString()));
            switch (resultCode) {
                // Listening for layout changes starts only once the keyboard is shown, so
                // onLayoutChange does not act on the opening layout.
                case InputMethodManager.RESULT_SHOWN:
                    H5Log.d(TAG, "onReceiveResult, keyboard show success");
                    H5EmbedEditText embedEditText = (mEditTextRef != null) ? mEditTextRef.get() : null;
                    if (embedEditText != null) {
                        final View finalWebView = embedEditText.getWebView();
                        View container = embedEditText.getContainer();
                        if (container != null) {
                            container.addOnLayoutChangeListener(embedEditText);
                        }
                        final H5EmbedBaseEditText finalEditText = embedEditText.getEditText();
                        final H5EmbedEditText finalEmbedEditText = embedEditText;
                        // scroll the web view after a delay so the input stays visible above the keyboard
                        H5Utils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                if (finalWebView != null && finalEditText != null) {
                                    int shouldScrollHeight =
                                            finalEmbedEditText.getH5InputMethodHelper().getShouldScrollHeight(finalEmbedEditText.getH5page(), finalEditText, finalEmbedEditText.getInputHeight());
                                    // The amount is added to mScrollY before scrolling, so
                                    // resetViewState can undo every scroll of the session.
                                    finalEmbedEditText.setScrollY(shouldScrollHeight);
                                    finalWebView.scrollBy(0, shouldScrollHeight);
                                    H5Log.d(TAG, "getShouldScrollHeight scrollBy : " + shouldScrollHeight);
                                }
                            }
                        }, 200);
                    }
                    break;
                // Once hidden, the layout listener is removed so later layout changes no longer
                // end a session.
                case InputMethodManager.RESULT_HIDDEN:
                    H5Log.d(TAG, "onReceiveResult, keyboard hide success");
                    H5EmbedEditText view = (mEditTextRef != null) ? mEditTextRef.get() : null;
                    if (view != null) {
                        View container = view.getContainer();
                        if (container != null) {
                            container.removeOnLayoutChangeListener(view);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Adds rather than replaces, so several keyboard-shown scrolls in one session add up.
     */
    public void setScrollY(int scrollY) {
        mScrollY += scrollY;
    }

    /**
     * Height given to getView, read by the result receiver for the scroll calculation.
     */
    public int getInputHeight() {
        return mHeight;
    }

    /**
     * Null outside an editing session.
     */
    public View getContainer() {
        return mContainer;
    }

    public View getWebView() {
        return mWebView;
    }

    public H5InputMethodHelper getH5InputMethodHelper() {
        return mH5InputMethodHelper;
    }

    public H5Page getH5page() {
        return mH5Page != null ? mH5Page.get() : null;
    }

    public H5EmbedBaseEditText getEditText() {
        return mEditText;
    }
}
