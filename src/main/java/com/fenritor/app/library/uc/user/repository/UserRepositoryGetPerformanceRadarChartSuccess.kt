/*
 * Rx success consumer that unwraps a RadarChartModel from a BaseResponse, publishing it to the
 * LiveData and the callback only when code equals "1".
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.uc.user.model.RadarChartModel
import io.reactivex.functions.Consumer

internal class UserRepositoryGetPerformanceRadarChartSuccess(private val liveData: MutableLiveData<RadarChartModel>, private val callBack: CallBack<RadarChartModel>) : Consumer<BaseResponse<RadarChartModel>> {
    override fun accept(response: BaseResponse<RadarChartModel>) {
        if (response.code.equals("1")) {
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            // Other codes are reported as a null value rather than through onFaild, and the
            // LiveData keeps its previous chart.
            callBack.call(null)
        }
    }
}
