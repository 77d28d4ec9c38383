// Stand-in for the Nebula container's keyboard manager (com.alipay.mobile.nebula.keyboard, not public): keeps the
// in-page input state; there is no Nebula native keyboard to hide here.
package com.alipay.mobile.nebula.keyboard;

public class H5KeyboardManager {

    private static H5KeyboardManager sInstance;

    private boolean inPageRenderInputShowing;

    public static synchronized H5KeyboardManager getInstance() {
        if (sInstance == null) {
            sInstance = new H5KeyboardManager();
        }
        return sInstance;
    }

    public void setInPageRenderInputShowing(boolean showing) {
        inPageRenderInputShowing = showing;
    }

    public boolean isInPageRenderInputShowing() {
        return inPageRenderInputShowing;
    }

    public void hideNativeInput() {
    }
}
