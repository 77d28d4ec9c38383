/*
 * Delivers the full UserInfoModel response instead of unwrapping it. Code "1" posts and calls back
 * with the response. Any other code yields call(null) with no onFaild, leaving the LiveData
 * unchanged.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.uc.user.model.UserInfoModel
import io.reactivex.functions.Consumer

internal class UserRepositoryQueryUserLevel1(
    private val liveData: MutableLiveData<BaseResponse<UserInfoModel>>,
    private val callBack: CallBack<BaseResponse<UserInfoModel>>
) : Consumer<BaseResponse<UserInfoModel>> {

    override fun accept(response: BaseResponse<UserInfoModel>) {
        if (response.code == "1") {
            liveData.postValue(response)
            callBack.call(response)
        } else {
            callBack.call(null)
        }
    }
}
