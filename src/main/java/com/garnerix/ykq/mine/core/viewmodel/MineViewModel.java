/*
 * Fetches help content and version information through the "uc" service and hands each result to
 * callers as LiveData. Each public method creates a fresh MutableLiveData, brackets the request
 * with showLoading and hideLoading, and returns before the asynchronous callback fills the
 * LiveData. Callers must therefore observe the result rather than read it straight away.
 */
package com.garnerix.ykq.mine.core.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenritor.app.base.BaseViewModel;
import com.fenritor.app.base.event.CallBack;
import com.fenritor.app.common.utils.RSAEncryption;
import com.fenritor.app.library.core.api.ServiceManager;
import com.fenritor.app.library.core.api.UCService;
import com.fenritor.app.library.uc.user.model.HelpModel;
import com.fenritor.app.library.uc.user.model.VersionModel;
import com.fenritor.app.library.uc.user.net.request.RSARequest;

public class MineViewModel extends BaseViewModel {

    /**
     * Looked up once per view model instance from the shared ServiceManager under the key "uc" and
     * cast. An object of another type registered under that key would throw ClassCastException
     * when the view model is constructed.
     */
    private UCService ucService = (UCService)ServiceManager.Companion.obtain().getService("uc");

    public MutableLiveData<HelpModel> help(String id){
        showLoading();
        MutableLiveData<HelpModel> liveData = new MutableLiveData<HelpModel>();
        ucService.help(id, new CallBack<HelpModel>() {
            @Override
            public void call(HelpModel pObj) {
                hideLoading();
                // postValue, unlike setValue, may be called from a background thread, so the
                // callback thread does not matter here.
                liveData.postValue(pObj);
            }

            @Override
            public void onFaild(Throwable throwable) {
                hideLoading();
                // On failure the message is only logged and loading is hidden, so the returned
                // LiveData never receives a value.
                Log.i("ThrowableHELP","onFaild: " + throwable.getMessage());
            }
        });
        return liveData;
    }

    public LiveData<VersionModel> getVersion(String authorization) {
        MutableLiveData<VersionModel> liveData = new MutableLiveData<VersionModel>();
        showLoading();
        //需要加密的字符串
        final String isRes = authorization;
//      公钥字符串
        String key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg0doe1LOyn+ha+Hl12/" +
                "EcwoLpXq30dmVcPTuPHqmBPtSJ6bN5jnaKR8JiGJANPhRkW0BYoI1Xj1hmHAtPE" +
                "O+Hh/370MKpU2+xddMQJEmE79zONdrKCMxGm3oZWTGQylQLAWEf8SY32nz0hmh2" +
                "SQ68oKSGxc8L2XIV9DaSsAc3EaRYPawHtThyWV28hUtmRQmKQ/wf5q346Urmu11" +
                "ZjEZZUyO9NbzpKdxJRdScg8cbFJ8kRpHS+qbIYyGJkit9xqjuJ/g3L9WvgW8LFF" +
                "5WUxz93a98LYnI90ESKx2ZD+64p4oyeEgJ52PLkpb//tbLapIA47PQS9+deh03F" +
                "mNazS1GwIDAQAB";
        // The authorization string is encrypted with the embedded public key, and only the result,
        // wrapped in an RSARequest, is passed to ucService.
        String publicEncrypt = RSAEncryption.rsaEncrypt(isRes,key);

        ucService.getVersion(new RSARequest(publicEncrypt), new CallBack<VersionModel>() {
            @Override
            public void call(VersionModel pObj) {
                hideLoading();
                liveData.postValue(pObj);
            }

            @Override
            public void onFaild(Throwable throwable) {
                hideLoading();
            }
        });
        return liveData;
    }
}
