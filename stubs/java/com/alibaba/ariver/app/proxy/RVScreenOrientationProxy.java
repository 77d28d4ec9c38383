// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): the screen-orientation contract.
package com.alibaba.ariver.app.proxy;

import android.app.Activity;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVScreenOrientationProxy extends Proxiable {
    /** "portrait" or "landscape". */
    String getScreenOrientation(Activity activity);
}
