// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): the UI context of a running app.
package com.alibaba.ariver.app.api;

import android.content.Context;
import android.os.Bundle;

public interface AppContext {
    boolean moveToForeground(Context context, Bundle bundle);
}
