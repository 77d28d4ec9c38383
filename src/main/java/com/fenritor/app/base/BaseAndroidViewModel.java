/*
 * Base for application-scoped view models whose annotated fields ARouter injects during
 * construction, right after the application is set.
 */
package com.fenritor.app.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseAndroidViewModel extends AndroidViewModel {
    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
        ARouter.getInstance().inject(this);
    }

}
