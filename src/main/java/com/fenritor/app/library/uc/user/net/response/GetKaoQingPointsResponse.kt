/*
 * Declares a response type that fixes BaseResponse's type parameter to KaoqingPointModel.
 */
package com.fenritor.app.library.uc.user.net.response

import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.uc.user.model.KaoqingPointModel

class GetKaoQingPointsResponse : BaseResponse<KaoqingPointModel>()
