/*
 * Rx success consumer for a TentantResponse: when isState is true it stores the returned id in the
 * FenritorHttpService singleton and then publishes the TenantModel, and otherwise it fails with a
 * fixed message.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.core.net.FenritorHttpService
import com.fenritor.app.library.uc.user.net.response.TentantResponse
import com.fenritor.app.library.uc.user.model.TenantModel
import io.reactivex.functions.Consumer

internal class UserRepositoryGetTenantIdSuccess(private val liveData: MutableLiveData<*>, private val callBack: CallBack<TenantModel>) : Consumer<TentantResponse> {
    override fun accept(response: TentantResponse) {
        if (response.isState) {
            // tenantId(...) runs before both notifications, so any work the LiveData observers or
            // the callback start happens after this call has returned.
            FenritorHttpService.getInstance().tenantId(response.data.id)
            (liveData as MutableLiveData<Any?>).postValue(response.data)
            callBack.call(response.data)
        } else {
            // msg is overwritten on the response object itself, so the server's own msg is
            // discarded before the response is wrapped.
            response.msg = "企业编码填写错误"
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
