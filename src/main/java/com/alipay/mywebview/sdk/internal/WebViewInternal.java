/*
 * A FrameLayout that hosts a web view engine built by a global factory and forwards nearly every
 * View callback to it: input, scrolling, drawing, focus, autofill, accessibility and lifecycle.
 * init() must run before the view is attached, measured, drawn or given input, because most
 * overrides use mWebViewImpl without a null check; only setOverScrollMode tolerates a null impl.
 * In return, the impl calls back through a ViewInternalAccessDelegate whose super_ methods reach
 * FrameLayout's own handling directly. This gives the impl default behaviour without looping back
 * into the forwarding overrides. Scroll and over-scroll changes are also relayed to the owning
 * WebView, and one static IWebViewGlobal is shared by all instances.
 */
package com.alipay.mywebview.sdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.autofill.AutofillValue;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import com.alipay.mywebview.sdk.MYWebViewFactoryHolder;
import com.alipay.mywebview.sdk.WebView;
import com.alipay.mywebview.sdk.WebViewConfig;
import com.alipay.mywebview.sdk.intf.IEmbedViewContainerBridge;
import com.alipay.mywebview.sdk.intf.IWebView;
import com.alipay.mywebview.sdk.intf.IWebViewGlobal;
import com.alipay.mywebview.sdk.setup.MYWebViewLog;

public class WebViewInternal extends FrameLayout {
    /**
     * Shared by every instance; set by setWebViewGlobalImpl, returned unchanged by getGlobalImpl,
     * and null until set.
     */
    private static IWebViewGlobal sWebViewGlobalImpl;

    /**
     * Engine view created in init(); null before that, which is why most overrides below require
     * init() to have run.
     */
    protected IWebView mWebViewImpl;
    /**
     * Kept from the constructor; used to create the impl and to find an Activity in
     * super_startActivityForResult.
     */
    private Context mContext;
    /**
     * Owning WebView from init(); receives scroll callbacks and is scanned for focused children in
     * onFocusChanged.
     */
    private WebView mWebView;

    public static void setWebViewGlobalImpl(IWebViewGlobal impl) {
        sWebViewGlobalImpl = impl;
    }

    public static IWebViewGlobal getGlobalImpl() {
        return sWebViewGlobalImpl;
    }

    public WebViewInternal(Context context) {
        this(context, null);
    }

    public WebViewInternal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewInternal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the context is kept here; the impl is not created until init().
        mContext = context;
    }

    /**
     * Returns null until init() has run.
     */
    public IWebView getImpl() {
        return mWebViewImpl;
    }

    /**
     * Must be called before the view is attached, measured, drawn or receives input, since most
     * overrides dereference mWebViewImpl.
     */
    public void init(final WebView webView, final IEmbedViewContainerBridge embedViewContainerBridge, WebViewConfig webviewConfig) {
        if (MYWebViewFactoryHolder.sWebViewFactory == null) {
            throw new IllegalStateException("MYWebViewFactoryHolder.sWebViewFactory == null, please check MYWebViewInit Exception!!!");
        }
        // Lets the view take focus while in touch mode, so key events are dispatched to it after a
        // tap.
        setFocusableInTouchMode(true);

        mWebView = webView;

        // The factory builds the impl from the stored context; init then gives it the owning
        // WebView, this container, the config and a delegate back into this class.
        mWebViewImpl = MYWebViewFactoryHolder.sWebViewFactory.createWebView(mContext);
        // Each super_ method calls FrameLayout's implementation directly, so the impl can ask for
        // default handling without re-entering this class's overrides, which would forward
        // straight back to the impl.
        mWebViewImpl.init(mContext, webView, this, webviewConfig, new IWebView.ViewInternalAccessDelegate() {
            @Override
            public boolean super_onKeyUp(int keyCode, KeyEvent event) {
                return WebViewInternal.super.onKeyUp(keyCode, event);
            }

            @Override
            public boolean super_dispatchKeyEvent(KeyEvent event) {
                return WebViewInternal.super.dispatchKeyEvent(event);
            }

            @Override
            public boolean super_onGenericMotionEvent(MotionEvent event) {
                return WebViewInternal.super.onGenericMotionEvent(event);
            }

            @Override
            public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
                // Relays impl-reported scrolls to the owning WebView; the delegate's own
                // onScrollChanged below does nothing.
                webView.coreOnScrollChanged(l, t, oldl, oldt);
            }

            @Override
            public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                     int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                     boolean isTouchEvent) {
                // Without a compositor view, this container performs the native over-scroll
                // itself, and View then calls onOverScrolled, which forwards to the impl; in
                // either case the owning WebView is told.
                if (mWebViewImpl.getCompositorView() == null) {
                    WebViewInternal.this.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                            scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
                }
                webView.coreOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                        scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            }

            @Override
            public void super_scrollTo(int scrollX, int scrollY) {
                // The embed-view container is moved to the same offset before this view itself
                // scrolls.
                embedViewContainerBridge.scrollTo(scrollX, scrollY);

                WebViewInternal.super.scrollTo(scrollX, scrollY);
            }

            @Override
            public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
                // Lets the impl set this view's measured size, which is protected on View; used
                // after onMeasure below.
                WebViewInternal.this.setMeasuredDimension(measuredWidth, measuredHeight);
            }

            @Override
            public int super_getScrollBarStyle() {
                return WebViewInternal.super.getScrollBarStyle();
            }

            @Override
            public void super_startActivityForResult(Intent intent, int requestCode) {
                // A result can only be requested through an Activity. With any other context, the
                // intent is started in a new task and no result comes back.
                Context context = mContext;
                // Unwraps ContextWrapper layers until an Activity is found, stopping at the first
                // context that is not a wrapper.
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    MYWebViewLog.w("mcr_WebViewInternal", "super_startActivityForResult can't find activity, context = " + mContext);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void super_onConfigurationChanged(Configuration newConfig) {
                WebViewInternal.super.onConfigurationChanged(newConfig);
            }

            // Does nothing; scroll notifications reach the WebView through coreOnScrollChanged
            // instead.
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }

        });

        // The impl gets the same bridge that super_scrollTo scrolls.
        mWebViewImpl.setEmbedViewContainer(embedViewContainerBridge);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+, only an AUTO setting is raised to YES, so an explicit NO from layout
            // attributes is kept.
            if (getImportantForAutofill() == View.IMPORTANT_FOR_AUTOFILL_AUTO) {
                setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Same rule on API 30+ for content capture: only AUTO becomes YES.
            if (getImportantForContentCapture() == View.IMPORTANT_FOR_CONTENT_CAPTURE_AUTO) {
                setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
            }
        }

        // Over-scroll is disabled on the impl only; this container's own mode stays as set.
        mWebViewImpl.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The scrollbar thumb drawable setter exists only from API 29, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            initializeScrollBars();
        }
    }

    private void initializeScrollBars() {
        // ViewGroup skips onDraw by default; clearing that flag lets onDraw and the scrollbar
        // drawing run.
        setWillNotDraw(false);

        setScrollbarFadingEnabled(true);
        setVerticalScrollBarEnabled(true);
        // Mid-grey thumb at alpha 127 of 255, about half opacity.
        int foreground = android.graphics.Color.argb(127, 128, 128, 128);
        setVerticalScrollbarThumbDrawable(new ColorDrawable(foreground));
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The impl is attached after FrameLayout and detached before it, so it only runs while the
        // view is in a window.
        mWebViewImpl.onAttachedToWindow();
    }

    protected void onDetachedFromWindow() {
        mWebViewImpl.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing goes only through the impl; FrameLayout's own onDraw is not called.
        mWebViewImpl.onDraw(canvas);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        // Layout params are stored on this view first and then mirrored on the impl; setLayerType
        // below follows the same order.
        mWebViewImpl.setLayoutParams(layoutParams);
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        super.setLayerType(layerType, paint);
        mWebViewImpl.setLayerType(layerType, paint);
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        // The impl is still null when this runs before init().
        IWebView webViewImpl = mWebViewImpl;
        if (webViewImpl != null) {
            webViewImpl.setOverScrollMode(mode);
        }
    }

    @Override
    public void setScrollBarStyle(int style) {
        // Unlike the other setters, the impl hears the new style before FrameLayout stores it.
        mWebViewImpl.setScrollBarStyle(style);
        super.setScrollBarStyle(style);
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // Scroll range, offset and extent come from the impl's content, not from this container's
        // children, and View uses them for scrollbar size and position; horizontal extent is not
        // overridden, so View's default, the view width, applies.
        return mWebViewImpl.computeHorizontalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return mWebViewImpl.computeHorizontalScrollOffset();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mWebViewImpl.computeVerticalScrollRange();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return mWebViewImpl.computeVerticalScrollOffset();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return mWebViewImpl.computeVerticalScrollExtent();
    }


    @Override
    public void computeScroll() {
        // View calls this while drawing to advance scrolling; it is handled wholly by the impl.
        mWebViewImpl.computeScroll();
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        // Input events go straight to the impl, and its return value alone decides whether the
        // event was consumed; FrameLayout handles them only if the impl calls the delegate's
        // super_ methods.
        return mWebViewImpl.onHoverEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mWebViewImpl.onTouchEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mWebViewImpl.onGenericMotionEvent(event);
    }

    public boolean onTrackballEvent(MotionEvent event) {
        return mWebViewImpl.onTrackballEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key dispatch is taken over entirely, so child views get key events only through the impl
        // or super_dispatchKeyEvent.
        return mWebViewImpl.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mWebViewImpl.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mWebViewImpl.onKeyUp(keyCode, event);
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return mWebViewImpl.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider() {
        // Accessibility and autofill queries are answered by the impl, including visibility checks
        // by virtual node id.
        return mWebViewImpl.getAccessibilityNodeProvider();
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return mWebViewImpl.shouldDelayChildPressedState();
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return mWebViewImpl.getAccessibilityClassName();
    }

    @Override
    public void autofill(SparseArray<AutofillValue> values) {
        mWebViewImpl.autofill(values);
    }

    @Override
    public boolean isVisibleToUserForAutofill(int virtualId) {
        return mWebViewImpl.isVisibleToUserForAutofill(virtualId);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        mWebViewImpl.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // After the impl applies the over-scroll, the scrollbars are shown again in case fading
        // has hidden them.
        awakenScrollBars();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mWebViewImpl.onWindowVisibilityChanged(visibility);
    }


    protected void onConfigurationChanged(Configuration newConfig) {
        // FrameLayout's handler is not called here; the impl reaches it through
        // super_onConfigurationChanged.
        mWebViewImpl.onConfigurationChanged(newConfig);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The impl supplies the input connection, so the input method edits through it rather than
        // through a child view.
        return mWebViewImpl.onCreateInputConnection(outAttrs);
    }

    /**
     * @see android.view.View#onDragEvent(android.view.DragEvent)
     */
    public boolean onDragEvent(DragEvent event) {
        return mWebViewImpl.onDragEvent(event);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        mWebViewImpl.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The impl is told before FrameLayout, the reverse of onVisibilityChanged.
        mWebViewImpl.onWindowFocusChanged(hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Gaining focus is always reported to the impl; losing it is not reported while a child of
        // the owning WebView still holds focus, so focus moving into such a child keeps the impl
        // focused.
        boolean needNotify = true;

        if (focused) {

        } else {
            final int cc = mWebView.getChildCount();

            boolean hasFocus = false;
            // Stops at the first child whose subtree holds focus; for example, with children A and
            // B where B is focused, needNotify ends false.
            for (int i = 0; i < cc; i++) {
                View cv = mWebView.getChildAt(i);

                if (cv.hasFocus()) {
                    hasFocus = true;
                    break;
                }
            }

            if (hasFocus) {
                needNotify = false;
            }
        }

        if (needNotify) {
            mWebViewImpl.onFocusChanged(focused, direction, previouslyFocusedRect);
        }

        // FrameLayout's handler runs in every case, after any impl notification.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);

        mWebViewImpl.onSizeChanged(w, h, ow, oh);
    }

    /**
     * Public entry to the protected onSizeChanged; it runs both FrameLayout's and the impl's
     * handling.
     */
    public void publicOnSizeChanged(int w, int h, int ow, int oh) {
        onSizeChanged(w, h, ow, oh);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A real scroll of this view is reported to FrameLayout, the impl and the owning WebView,
        // in that order.
        super.onScrollChanged(l, t, oldl, oldt);
        mWebViewImpl.onScrollChanged(l, t, oldl, oldt);
        mWebView.coreOnScrollChanged(l, t, oldl, oldt);
    }

    public void publicOnScrollChanged(int l, int t, int oldl, int oldt) {
        // Unlike onScrollChanged, only FrameLayout's handling runs; neither the impl nor the
        // WebView is notified.
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * @see android.view.View#scrollTo
     */
    @Override
    public void scrollTo(int x, int y) {
        // With a compositor view, the container itself is not scrolled; the impl gets the new
        // offset with the current scroll as the old values, e.g. scrollTo(0, 200) from (0, 50)
        // reports 0, 200, 0, 50.
        if (mWebViewImpl.getCompositorView() != null) {
            mWebViewImpl.onScrollChanged(x, y, getScrollX(), getScrollY());
        } else {
            super.scrollTo(x, y);
        }
    }

    public void setVerticalScrollBarEnabled(boolean enabled) {
        // Both scrollbar setters apply to FrameLayout first, then mirror the setting on the impl.
        super.setVerticalScrollBarEnabled(enabled);

        mWebViewImpl.setVerticalScrollBarEnabled(enabled);
    }

    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        mWebViewImpl.setHorizontalScrollBarEnabled(enabled);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout measures first, then the impl, which can replace the result through the
        // delegate's setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWebViewImpl.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // The impl decides how to bring a child rectangle on screen; FrameLayout's default is not
        // used.
        return mWebViewImpl.requestChildRectangleOnScreen(child, rect, immediate);
    }

    /**
     * see {@link android.view.View#onStartTemporaryDetach}
     */
    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // Temporary detach and reattach reach the impl after FrameLayout, in both directions.
        mWebViewImpl.onStartTemporaryDetach();
    }

    /**
     * see {@link android.view.View#onFinishTemporaryDetach}
     */
    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        mWebViewImpl.onFinishTemporaryDetach();
    }

    /**
     * @see android.view.View#onDescendantInvalidated
     */
    @Override
    public void onDescendantInvalidated(View child, View target) {
        super.onDescendantInvalidated(child, target);
        // Descendant invalidations go to FrameLayout and then to the impl.
        mWebViewImpl.onDescendantInvalidated(child, target);
    }

}
