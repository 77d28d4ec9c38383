/*
 * Handles the service query, whose payload is a List of HomeFloorModel. Code "1" publishes that
 * list to the LiveData and the callback. Other codes raise a FenritorHttpException via onFaild.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.model.HomeFloorModel
import io.reactivex.functions.Consumer

internal class UserRepositoryQueryService1(
    private val liveData: MutableLiveData<List<HomeFloorModel>>,
    private val callBack: CallBack<List<HomeFloorModel>>
) : Consumer<BaseResponse<List<HomeFloorModel>>> {

    override fun accept(response: BaseResponse<List<HomeFloorModel>>) {
        if (response.code == "1") {
            // postValue hands the value to the main thread later, so the callback on the next line
            // may run before observers see the new list.
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
