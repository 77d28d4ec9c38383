// Stand-in for the Cube card engine (com.antfin.cube, not public): a Cube app, which makes its pages' views.
package com.antfin.cube.cubecore.api;

import android.app.Activity;

import java.util.Map;

public class CKApp {

    public CKView createPage(Activity activity, String url, int width, int height, Map<String, Object> options) {
        return new CKView(activity);
    }
}
