/*
 * Lazily creates one shared instance that holds a flag for whether an in-page render input is
 * showing. The flag is only ever written, and both hide methods do nothing.
 */
package com.alipay.mywebview.adapter;

/**
 * H5 键盘管理
 */
public class H5KeyboardManager { 

    private static H5KeyboardManager sInstance;

    private static final String ACTION_HIDE_NATIVE_INPUT = "hideCustomKeyBoard";
	public static final String ACTION_HIDE_IN_PAGE_RENDER_KEYBOARD = "alipay.intent.action.HIDE_IN_PAGE_RENDER_KEYBOARD";
	
    private boolean mIsInPageRenderInputShowing = false;

    private H5KeyboardManager() {
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public synchronized static H5KeyboardManager getInstance() {
        if (sInstance == null) {
            sInstance = new H5KeyboardManager();
        }
        return sInstance;
    }

    public void hideInPageRenderInput() {
    	
    }

    public void setInPageRenderInputShowing(boolean showing) {
        mIsInPageRenderInputShowing = showing;
    }

    /**
     * Has no effect: there is no native keyboard to hide.
     */
    public void hideNativeInput() {
    }

}
