/*
 * Handles a phone-login response from an RxJava stream.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData

import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.net.response.PhoneLoginResponse

import com.fenritor.app.library.uc.user.model.PhoneLoginModel
import io.reactivex.functions.Consumer

internal class YkqLoginSuccessConsumer(private val liveData: MutableLiveData<PhoneLoginModel>, private val callBack: CallBack<PhoneLoginModel>) :
    Consumer<PhoneLoginResponse> {
    override fun accept(phoneLoginResponse: PhoneLoginResponse) {
        // When isState is true, the login model is posted to the LiveData and delivered to the
        // callback with the same data.
        if (phoneLoginResponse.isState) {
            liveData.postValue(phoneLoginResponse.data)
            callBack.call(phoneLoginResponse.data)
        } else {
            // When isState is false, the response is wrapped in FenritorHttpException for onFaild,
            // and the LiveData keeps its earlier value.
            callBack.onFaild(FenritorHttpException(phoneLoginResponse))
        }
    }
}
