// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk.intf, not public): the web view core behind
// WebViewInternal.
package com.alipay.mywebview.sdk.intf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.autofill.AutofillValue;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import com.alipay.mywebview.sdk.WebView;
import com.alipay.mywebview.sdk.WebViewConfig;

public interface IWebView {
    class HitTestResult {
        public String getExtra() { return null; }

        public int getType() { return 0; }
    }

    interface ViewInternalAccessDelegate {
        boolean super_onKeyUp(int keyCode, KeyEvent event);

        boolean super_dispatchKeyEvent(KeyEvent event);

        boolean super_onGenericMotionEvent(MotionEvent event);

        void coreOnScrollChanged(int l, int t, int oldl, int oldt);

        void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);

        void super_scrollTo(int scrollX, int scrollY);

        void setMeasuredDimension(int measuredWidth, int measuredHeight);

        int super_getScrollBarStyle();

        void super_startActivityForResult(Intent intent, int requestCode);

        void super_onConfigurationChanged(Configuration newConfig);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    void init(Context context, WebView webView, ViewGroup container, WebViewConfig config, ViewInternalAccessDelegate delegate);

    void setEmbedViewContainer(IEmbedViewContainerBridge bridge);

    View getCompositorView();

    void setOverScrollMode(int p0);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onDraw(Canvas p0);

    void setLayoutParams(LayoutParams p0);

    void setLayerType(int p0, Paint p1);

    void setScrollBarStyle(int p0);

    int computeHorizontalScrollRange();

    int computeHorizontalScrollOffset();

    int computeVerticalScrollRange();

    int computeVerticalScrollOffset();

    int computeVerticalScrollExtent();

    void computeScroll();

    boolean onHoverEvent(MotionEvent p0);

    boolean onTouchEvent(MotionEvent p0);

    boolean onGenericMotionEvent(MotionEvent p0);

    boolean onTrackballEvent(MotionEvent p0);

    boolean dispatchKeyEvent(KeyEvent p0);

    boolean onKeyDown(int p0, KeyEvent p1);

    boolean onKeyUp(int p0, KeyEvent p1);

    boolean onKeyMultiple(int p0, int p1, KeyEvent p2);

    AccessibilityNodeProvider getAccessibilityNodeProvider();

    boolean shouldDelayChildPressedState();

    CharSequence getAccessibilityClassName();

    void autofill(SparseArray<AutofillValue> p0);

    boolean isVisibleToUserForAutofill(int p0);

    void onOverScrolled(int p0, int p1, boolean p2, boolean p3);

    void onWindowVisibilityChanged(int p0);

    void onConfigurationChanged(Configuration p0);

    InputConnection onCreateInputConnection(EditorInfo p0);

    boolean onDragEvent(DragEvent p0);

    void onVisibilityChanged(View p0, int p1);

    void onWindowFocusChanged(boolean p0);

    void onFocusChanged(boolean p0, int p1, Rect p2);

    void onSizeChanged(int p0, int p1, int p2, int p3);

    void onScrollChanged(int p0, int p1, int p2, int p3);

    void setVerticalScrollBarEnabled(boolean p0);

    void setHorizontalScrollBarEnabled(boolean p0);

    void onMeasure(int p0, int p1);

    boolean requestChildRectangleOnScreen(View p0, Rect p1, boolean p2);

    void onStartTemporaryDetach();

    void onFinishTemporaryDetach();

    void onDescendantInvalidated(View p0, View p1);

}
