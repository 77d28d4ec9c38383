/*
 * Wraps the system InputMethodManager for native input views embedded in an H5 page and works out
 * how far the page must scroll so an input stays above the keyboard. The manager is fetched lazily
 * once and reused by every keyboard call; most of these return quietly when it is missing. The
 * keyboard height is cached in a field and in shared preferences, seeded by the constructor, and
 * feeds getShouldScrollHeight together with tab bar, status bar and navigation bar heights.
 * hideCustomKeyboard reaches the page through a weakly held web view and a JavaScript bridge call.
 */
package com.alipay.mobile.nebulamyweb.embedview.input;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;

import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.util.H5DimensionUtil;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5StatusBarUtils;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APWebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 *
 *  这个类用来处理键盘事件。
 *
 *
 */
public class H5InputMethodHelper {
    private static final String TAG = "H5InputMethodHelper";
    /**
     * Fallback keyboard height in dp, turned into pixels only when neither the cache nor
     * reflection gives a non-zero height.
     */
    private static final int DEFAULT_SYSTEM_KEYBOARD_HEIGHT_DP = 267;
    /**
     * Preference group and key under which a measured keyboard height is stored, so later
     * instances can reuse it.
     */
    private static final String SP_GROUP_ID_NATIVE_INPUT = "h5_nativeInput";
    private static final String SP_KEY_SYSTEM_INPUT_HEIGHT = "systemKeyboardHeight";
    /**
     * Secure setting read on vivo devices; any value other than NAVIGATION_GESTURE_OFF counts as
     * gesture navigation being on.
     */
    private static final String NAVIGATION_GESTURE = "navigation_gesture_on";
    private static final int NAVIGATION_GESTURE_OFF = 0;

    private WeakReference<APWebView> mWebViewWeakRef = null;
    private InputMethodManager inputMethodManager = null;

    // 系统输入法高度。
    private int mCachedSystemInputHeight = 0;
    // tab bar 高度
    private int mTabBarHeight = 0;

    /**
     * Created on first use by whichever of the two preference methods runs first, then shared by
     * both.
     */
    private APSharedPreferences mPreferences;


    public H5InputMethodHelper(WeakReference<H5Page> h5PageWeakRef){
        // Seeds the cache from preferences so a height measured earlier is reused at once; 0 means
        // nothing is stored yet.
        mCachedSystemInputHeight = getKeyBoardHeightFromSP();
        if(h5PageWeakRef != null && h5PageWeakRef.get() != null) {
            // Only the web view is kept, weakly; when the page is null or gone this stays null and
            // hideCustomKeyboard does nothing.
            mWebViewWeakRef = new WeakReference<APWebView>(h5PageWeakRef.get().getWebView());
        }
    }

    private InputMethodManager getInputMethodManager(){
        // Looked up from the application context and cached; if the lookup returns null it is
        // tried again on the next call.
        if(inputMethodManager == null){
            inputMethodManager = (InputMethodManager)H5Utils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager;
    }

    public void restartInput(View view){
        H5Log.d(TAG,"restartInput");
        InputMethodManager inputMethodManager = getInputMethodManager();
        if(null == inputMethodManager) {
            return;
        }
        inputMethodManager.restartInput(view);
    }

    /**
     * 显示键盘。
     * @param view
     * @param flags
     * @param resultReceiver
     */
    public void showSoftInput(View view, int flags, ResultReceiver resultReceiver){
        H5Log.d(TAG,"showSoftInput");
        // Any Throwable from the system call is logged instead of reaching the caller.
        try {
            InputMethodManager inputMethodManager = getInputMethodManager();
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(view, flags, resultReceiver);
            }
        }catch(Throwable t){
            H5Log.e(TAG,"showSoftInput: ", t);
        }
    }

    public boolean isActive(View view){
        InputMethodManager inputMethodManager = getInputMethodManager();
        // A missing manager reports inactive instead of failing.
        boolean active = null != inputMethodManager && inputMethodManager.isActive(view);
        H5Log.d(TAG,"isActive: " + active);
        return active;
    }

    public void hideSoftInputFromWindow(IBinder token, int flags, ResultReceiver resultReceiver){
        H5Log.d(TAG,"hideSoftInputFromWindow");
        try {
            InputMethodManager inputMethodManager = getInputMethodManager();
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(token, flags, resultReceiver);
            }
        }catch(Throwable t){
            H5Log.e(TAG,"hideSoftInputFromWindow : ", t);
        }
    }

    public void updateSelection(View view, int selStart, int selEnd, int candidatesStart, int candidatesEnd){
        InputMethodManager inputMethodManager = getInputMethodManager();
        if(null == inputMethodManager) {
            return;
        }
        inputMethodManager.updateSelection(view ,selStart, selEnd, candidatesStart , candidatesEnd);

    }

    public void updateCursorAnchorInfo(View view, CursorAnchorInfo cursorAnchorInfo){
        H5Log.d(TAG,"updateCursorAnchorInfo");
        // The CursorAnchorInfo call exists only from API 21, so on older releases this method only
        // logs.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            InputMethodManager inputMethodManager = getInputMethodManager();
            if(null == inputMethodManager) {
                return;
            }
            inputMethodManager.updateCursorAnchorInfo(view, cursorAnchorInfo);
        }
    }

    public void updateExtractedText(View view, int token, ExtractedText text){
        H5Log.d(TAG,"updateExtractedText");
        InputMethodManager inputMethodManager = getInputMethodManager();
        if(null == inputMethodManager) {
            return;
        }
        inputMethodManager.updateExtractedText(view, token, text);
    }

    public void notifyUserAction(){
        // Runs only on API 23 and below; on newer releases it returns before touching the manager.
        if(Build.VERSION.SDK_INT > 23){
            return ;
        }
        H5Log.d(TAG,"notifyUserAction");
        InputMethodManager inputMethodManager = getInputMethodManager();
        if(null == inputMethodManager) {
            return;
        }
        try {
            // Resolved by reflection at run time; a missing or failing method is logged and
            // otherwise ignored.
            Method method = InputMethodManager.class.getMethod("notifyUserAction");
            method.invoke(inputMethodManager);
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            H5Log.d(TAG,"notifyUserAction failed");
        }
    }

    /**
     * 判断是否是安卓自定义键盘.
     * @return
     */
    public boolean isCustomKeyboardType(String type) {
        // Only these three type strings count as custom keyboards; null or any other type gives
        // false.
        return TextUtils.equals("idcard", type) || TextUtils.equals("digit", type) || TextUtils.equals("number", type);
    }

    /**
     * 隐藏自定义键盘
     */
    public void hideCustomKeyboard() {
        if (mWebViewWeakRef != null) {
            APWebView webView = mWebViewWeakRef.get();
            if (webView != null) {
            // Asks the page's JavaScript bridge to hide its custom keyboard; no result callback is
            // passed.
            String script = "javascript:" + "AlipayJSBridge.call('hideCustomInputMethod4NativeInput')" + ";";
            webView.evaluateJavascript(script, null);
            }
        }
    }

    /**
     * 获取当前的系统键盘高度。
     *
     */
    public int getSystemKeyboardHeight() {
        // 首先尝试从缓存中读取
        H5Log.debug(TAG, "getSystemKeyboardHeight mCachedSystemInputHeight : " + mCachedSystemInputHeight);
        // A cached non-zero height always wins, so after one successful measurement reflection is
        // not tried again on this instance.
        if (mCachedSystemInputHeight != 0) {
            return mCachedSystemInputHeight;
        }

        // 然后用反射获取
        try {
            // If getInputMethodManager returns null this line throws, and the Throwable handler
            // below turns that into the default height.
            Method m = getInputMethodManager().getClass().getMethod("getInputMethodWindowVisibleHeight");
            m.setAccessible(true);
            int height = (int) (Integer) m.invoke(getInputMethodManager());
            H5Log.debug(TAG, "getInputMethodWindowVisibleHeight " + height);
            // A zero height is neither cached nor saved, so the next call measures again.
            if (height != 0) {
                mCachedSystemInputHeight = height;
                // 缓存到本地
                saveKeyBoardHeightToSP(height);
                return height;
            }
        }catch (Throwable t){
            H5Log.e(TAG,"getSystemKeyboardHeight exception", t);
        }
    // 反射失败再使用默认值
        return H5DimensionUtil.dip2px(H5Utils.getContext(), DEFAULT_SYSTEM_KEYBOARD_HEIGHT_DP);
    }

    private void saveKeyBoardHeightToSP(int height) {
        if (mPreferences == null) {
            mPreferences = SharedPreferencesManager.getInstance(H5Utils.getContext(), SP_GROUP_ID_NATIVE_INPUT);
        }
        mPreferences.putInt(SP_KEY_SYSTEM_INPUT_HEIGHT, height);
        mPreferences.commit();
    }

    private int getKeyBoardHeightFromSP() {
        if (mPreferences == null) {
            mPreferences = SharedPreferencesManager.getInstance(H5Utils.getContext(), SP_GROUP_ID_NATIVE_INPUT);
        }
        // Returns 0 when nothing has been saved, which getSystemKeyboardHeight treats as no cached
        // value.
        return mPreferences.getInt(SP_KEY_SYSTEM_INPUT_HEIGHT, 0);
    }

    /**
     *  这个view.getLocationOnScreen(location);方法，是获取view左上角位置。
     * @return
     */
    public int getShouldScrollHeight(H5Page page, View nativeInputView, int inputRealHeight) {
        // No view means no scroll.
        if (nativeInputView == null) {
            return 0;
        }
        // 获取nativeInput控件在屏幕中的位置，目前只需要获取y
        int[] location = new int[2];
        nativeInputView.getLocationOnScreen(location);
        H5Log.d(TAG, "getShouldScrollHeight location : " + location[1]);
        H5Log.d(TAG, "getShouldScrollHeight getScreenHeight : " + H5DimensionUtil.getScreenHeight(H5Utils.getContext()));
        // This logging call may already measure and cache the height before the calculation below
        // reads it again.
        H5Log.d(TAG, "getShouldScrollHeight getSystemKeyboardHeight : " + getSystemKeyboardHeight());
        if (page != null) {
            String fragmentType = H5Utils.getString(page.getParams(), "fragmentType");
            // Only pages opened with fragmentType "subtab" reserve tab bar space; once set to 52
            // dp in pixels the field is kept for all later calls on this instance.
            boolean isSubTabs = TextUtils.equals("subtab", fragmentType);
            // 计算TabBar的高度（判断是否有TabBar,需要占用TabBar的高度）
            if (mTabBarHeight == 0 && isSubTabs) {
                mTabBarHeight = H5DimensionUtil.dip2px(H5Utils.getContext(), 52);
            }
        }

        // 该控件位置 + 输入框高度 - （屏幕高度 - 输入法键盘高度） = 需要滚动的距离
        int shouldScrollDistance = location[1] + inputRealHeight - (H5DimensionUtil.getScreenHeight(H5Utils.getContext()) - getSystemKeyboardHeight());

        H5Log.d(TAG, "getShouldScrollHeight delta : " + shouldScrollDistance);
        // Example: top 1500, input 100, screen 2000, keyboard 800 gives 1500 + 100 - 1200 = 400; a
        // negative result means the input is already above the keyboard and nothing scrolls.
        if (shouldScrollDistance < 0) {
            return 0;
        }

        // The extra bars are added only once scrolling is needed; continuing the example with a 63
        // px status bar, no tab bar and no navigation bar gives 463.
        return shouldScrollDistance  + mTabBarHeight + H5StatusBarUtils.getStatusBarHeight(H5Utils.getContext()) + getNavigationBarHeight();
    }

    /**
     * 获取虚拟导航栏的高度.如果没有导航栏（比如手势），则返回0
     * @return
     */
    private int getNavigationBarHeight() {
        // 如果系统小于4.2，不需要考虑虚拟导航栏
        if (    Build.VERSION.SDK_INT < 17
                || (
                    (
                            Build.BRAND.toLowerCase().equals("vivo")
                                    || Build.MANUFACTURER.toLowerCase().equals("vivo")
                    )
                    && (!deviceHasNavigationBar() || vivoNavigationGestureEnabled(H5Utils.getContext()))
                )
            )
        {
            // Returns 0 below API 17, and on vivo devices (by brand or manufacturer) that report
            // no navigation bar or have gesture navigation on; the reflective check runs only on
            // vivo because of short-circuiting.
            return 0;
        }



        // The height is the real display height minus the app-usable height, e.g. 2340 - 2210 =
        // 130 px; it stays 0 when no window manager or display is available or the two heights are
        // equal.
        int notification_height = 0;
        WindowManager windowManager = (WindowManager) H5Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (null != windowManager) {
            Display d = windowManager.getDefaultDisplay();
            if (null != d) {
                DisplayMetrics realDisplayMetrics = new DisplayMetrics();
                d.getRealMetrics(realDisplayMetrics);
                int realHeight = realDisplayMetrics.heightPixels;

                DisplayMetrics displayMetrics = new DisplayMetrics();
                d.getMetrics(displayMetrics);
                int displayHeight = displayMetrics.heightPixels;

                Point realSize = new Point();
                Point size = new Point();
                d.getSize(size);
                d.getRealSize(realSize);
                if (realHeight > displayHeight) {
                    notification_height = realHeight - displayHeight;
                }
            }
        }
        return notification_height;
    }

    private boolean deviceHasNavigationBar() {
        boolean hasNavigationBar = false;
        try {
            // Queries the window manager service through framework classes reached by reflection;
            // any failure is logged and reports no navigation bar, which on vivo makes
            // getNavigationBarHeight return 0.
            Class windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerServiceMethod = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
            getWindowManagerServiceMethod.setAccessible(true);
            Object windowManagerObj = getWindowManagerServiceMethod.invoke(null);
            Method hasNavigationBarMethod = windowManagerObj.getClass().getDeclaredMethod("hasNavigationBar");
            hasNavigationBarMethod.setAccessible(true);
            hasNavigationBar = (Boolean) hasNavigationBarMethod.invoke(windowManagerObj);
        } catch (Throwable t) {
            H5Log.e(TAG, "deviceHasNavigationBar: ", t);
        }
        return hasNavigationBar;
    }

    private boolean vivoNavigationGestureEnabled(Context ctx) {
        // A missing setting reads as NAVIGATION_GESTURE_OFF, so it counts as gestures off.
        int val = Settings.Secure.getInt(ctx.getContentResolver(),
                NAVIGATION_GESTURE,
                NAVIGATION_GESTURE_OFF);
        return val != NAVIGATION_GESTURE_OFF;
    }

}
