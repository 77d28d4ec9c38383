/*
 * Rx success consumer that publishes the ExceptionAppModel list for code "1" and otherwise reports
 * null, so neither branch calls onFaild.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.uc.user.model.ExceptionAppModel
import io.reactivex.functions.Consumer

internal class UserRepositoryGetExceptionAppsSuccess(private val liveData: MutableLiveData<List<ExceptionAppModel>>, private val callBack: CallBack<List<ExceptionAppModel>>) : Consumer<BaseResponse<List<ExceptionAppModel>>> {
    override fun accept(response: BaseResponse<List<ExceptionAppModel>>) {
        if (response.code.equals("1")) {
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            // Non-"1" codes also post null, clearing any previous list for observers; LiveData
            // observers and the callback must therefore handle a null list.
            liveData.postValue(null)
            callBack.call(null)
        }
    }
}
