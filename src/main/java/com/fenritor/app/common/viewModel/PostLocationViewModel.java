/*
 * Sends a real-time location point to the user-center service in encrypted form. Each call fills
 * the request with the stored name and account, turns it into JSON with Gson, encrypts that with a
 * fixed RSA public key, and posts the ciphertext wrapped in an RSARequest; the reply and any
 * failure are not handled.
 */
package com.fenritor.app.common.viewModel;

import com.fenritor.app.base.BaseViewModel;
import com.fenritor.app.base.event.CallBack;
import com.fenritor.app.base.http.BaseResponse;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.RSAEncryption;
import com.fenritor.app.library.core.api.ServiceManager;
import com.fenritor.app.library.core.api.UCService;
import com.fenritor.app.library.uc.user.net.request.PostLocationRequest;
import com.fenritor.app.library.uc.user.net.request.RSARequest;
import com.google.gson.Gson;

public class PostLocationViewModel extends BaseViewModel {
    String account;
    String name;
    /**
     * Looked up once under the key "uc" when the view model is built, then cast to UCService.
     */
    UCService ucService = (UCService) ServiceManager.Companion.obtain().getService("uc");
    public void postFRealTimePoint(PostLocationRequest postLocationRequest) {
        // Both values come from shared preferences with an empty-string default and overwrite
        // whatever the caller had set on the request.
        name= (String) SPUtils.get(CommonApplication.getInstance(),"name","");
        account= (String) SPUtils.get(CommonApplication.getInstance(),"account","");
        postLocationRequest.setAccount(account);
        postLocationRequest.setName(name);
        String srcJson = new Gson().toJson(postLocationRequest);
        String pubKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg0doe1LOyn+ha+Hl12/EcwoLpXq30dmVcPTuPHqmBPtSJ6bN5jnaKR8JiGJANPhRkW0BYoI1Xj1hmHAtPEO+Hh/370MKpU2+xddMQJEmE79zONdrKCMxGm3oZWTGQylQLAWEf8SY32nz0hmh2SQ68oKSGxc8L2XIV9DaSsAc3EaRYPawHtThyWV28hUtmRQmKQ/wf5q346Urmu11ZjEZZUyO9NbzpKdxJRdScg8cbFJ8kRpHS+qbIYyGJkit9xqjuJ/g3L9WvgW8LFF5WUxz93a98LYnI90ESKx2ZD+64p4oyeEgJ52PLkpb//tbLapIA47PQS9+deh03FmNazS1GwIDAQAB";
        String result = RSAEncryption.rsaEncrypt(srcJson,pubKey);

        // Both callback bodies are empty, so neither a response nor a failure reaches the caller.
        ucService.postFRealTimePoint(new RSARequest(result), new CallBack<BaseResponse<Object>>() {
            @Override
            public void call(BaseResponse<Object> taskObjectBaseResponse) {

            }

            @Override
            public void onFaild(Throwable throwable) {

            }
        });
    }
}
