/*
 * Receives a BaseResponse holding one HomeFloorModel. Code "1" sends its data to the LiveData and
 * then to the callback. Every other code becomes a FenritorHttpException delivered through
 * onFaild.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.model.HomeFloorModel
import io.reactivex.functions.Consumer

internal class UserRepositoryQueryFunction1(
    private val liveData: MutableLiveData<HomeFloorModel>,
    private val callBack: CallBack<HomeFloorModel>
) : Consumer<BaseResponse<HomeFloorModel>> {

    override fun accept(response: BaseResponse<HomeFloorModel>) {
        // Success is keyed on the code string only, so data is forwarded as it stands even when it
        // is null.
        if (response.code == "1") {
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
