/*
 * Decides success by the response code alone, not by isState.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData

import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.net.FenritorHttpException

import io.reactivex.functions.Consumer

internal class VerifySuccessConsumer(
    private val liveData: MutableLiveData<Boolean>,
    private val callBack: CallBack<Boolean>
) :
    Consumer<BaseResponse<Any>> {
    override fun accept(response: BaseResponse<Any>) {
        // Only the exact string "1" counts as success; any other code, including null, takes the
        // failure branch.
        if (response.code.equals("1")) {
            liveData.postValue(true)
            callBack.call(true)
        } else {
            // On failure the callback is notified twice, first through onFaild and then with
            // false, while the LiveData is left unchanged.
            callBack.onFaild(FenritorHttpException(response))
            callBack.call(false)

        }
    }
}
