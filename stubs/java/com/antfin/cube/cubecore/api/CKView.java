// Stand-in for the Cube card engine (com.antfin.cube, not public): the view of a Cube page. There is no Cube engine
// here, so the page stays empty and its bridge answers nothing.
package com.antfin.cube.cubecore.api;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;

public class CKView extends FrameLayout {

    public interface CKScrollListener {
        void onScroll(int x, int y, int oldX, int oldY);
    }

    public CKView(Context context) {
        super(context);
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void bind(String url, Bundle params) {
    }

    public void load() {
    }

    public JSONObject callJsBridge(String action, JSONObject params) {
        return null;
    }

    public String getAppInstanceId() {
        return null;
    }

    public String getPageInstanceId() {
        return null;
    }

    public void setScrollListener(CKScrollListener listener) {
    }

    public int getScrollDistance() {
        return getScrollY();
    }
}
