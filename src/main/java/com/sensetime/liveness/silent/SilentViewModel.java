/*
 * View model that holds the UC service looked up under "uc" and nothing else.
 */
package com.sensetime.liveness.silent;

import com.fenritor.app.base.BaseViewModel;
import com.fenritor.app.library.core.api.ServiceManager;
import com.fenritor.app.library.core.api.UCService;

class SilentViewModel extends BaseViewModel {

    UCService ucService = (UCService) ServiceManager.Companion.obtain().getService("uc");

    public SilentViewModel() {}

}
