/*
 * Receives a BaseResponse carrying a KaoqingModel. A code of "1" posts the data to the LiveData
 * and passes the same object to the callback. Any other code reports a FenritorHttpException
 * through onFaild.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.model.KaoqingModel
import io.reactivex.functions.Consumer

internal class UserRepositoryKaoqing1(
    private val liveData: MutableLiveData<KaoqingModel>,
    private val callBack: CallBack<KaoqingModel>
) : Consumer<BaseResponse<KaoqingModel>> {

    override fun accept(response: BaseResponse<KaoqingModel>) {
        // On the failure path, observers of the LiveData see no change at all; only the callback
        // learns of it.
        if (response.code == "1") {
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
