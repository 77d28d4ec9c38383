/*
 * Rx success consumer that unwraps a TasksAndCardModel from a BaseResponse, publishing it to the
 * LiveData and the callback only when code equals "1".
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.uc.user.model.TasksAndCardModel
import io.reactivex.functions.Consumer

internal class UserRepositoryGetTasksAndCardSuccess(private val liveData: MutableLiveData<TasksAndCardModel>, private val callBack: CallBack<TasksAndCardModel>) : Consumer<BaseResponse<TasksAndCardModel>> {
    override fun accept(response: BaseResponse<TasksAndCardModel>) {
        if (response.code.equals("1")) {
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            // Other codes pass null to the callback instead of calling onFaild, and the LiveData
            // is left with its previous value.
            callBack.call(null)
        }
    }
}
