/*
 * Rx success consumer for the banner list: on code "1" it publishes response.data to the LiveData
 * and passes the same list to the callback, and any other code is turned into a failure instead.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.model.BannerModel
import io.reactivex.functions.Consumer

internal class UserRepositoryGetBannerSuccess(private val liveData: MutableLiveData<List<BannerModel>>, private val callBack: CallBack<List<BannerModel>>) : Consumer<BaseResponse<List<BannerModel>>> {
    override fun accept(response: BaseResponse<List<BannerModel>>) {
        if (response.code.equals("1")) {
            // postValue may be called from a background thread and only queues the list for the
            // main thread, so the callback below can run before observers see it.
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            // Other codes become an FenritorHttpException on onFaild. Observers keep the previous
            // list.
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
