/*
 * Sends a phone login through the service registered as "uc" in ServiceManager and hands the
 * result back through a LiveData. A loading indicator is shown before the request and hidden on
 * both success and failure.
 */
package com.garnerix.ykq.user.core.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fenritor.app.base.BaseViewModel;
import com.fenritor.app.base.event.CallBack;
import com.fenritor.app.library.core.api.ServiceManager;
import com.fenritor.app.library.core.api.UCService;
import com.fenritor.app.library.uc.user.model.PhoneLoginModel;
import com.fenritor.app.library.uc.user.net.request.PhoneLoginRequest;

public class LoginViewModel extends BaseViewModel {

    private UCService mUCService;

    public LoginViewModel() {
        mUCService = (UCService) ServiceManager.Companion.obtain().getService("uc");
    }

    /**
     * Each call returns a new LiveData, so only observers of that call's LiveData see its result.
     * On failure nothing is posted, so the observer never fires.
     */
    public MutableLiveData<PhoneLoginModel> phoneLogin(PhoneLoginRequest request) {
        showLoading();
        final MutableLiveData<PhoneLoginModel> liveData = new MutableLiveData<>();
        mUCService.ykqLogin(request, new CallBack<PhoneLoginModel>() {
            @Override
            public void call(PhoneLoginModel data) {
                hideLoading();
                // postValue lets the callback run on any thread.
                liveData.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                hideLoading();
            }
        });
        return liveData;
    }
}
