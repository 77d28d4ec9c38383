package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.model.VersionModel
import io.reactivex.functions.Consumer

internal class UserRepositoryGetVersion1(
    private val liveData: MutableLiveData<VersionModel>,
    private val callBack: CallBack<VersionModel>
) : Consumer<BaseResponse<VersionModel>> {

    override fun accept(response: BaseResponse<VersionModel>) {
        // Success means the response code string "1". Any other code goes to onFaild as an
        // FenritorHttpException, and the LiveData keeps its previous value.
        if (response.code == "1") {
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
