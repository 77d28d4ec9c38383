/*
 * Declares a response type that fixes BaseResponse's type parameter to UpdateAppModel.
 */
package com.fenritor.app.library.uc.user.net.response

import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.uc.user.model.UpdateAppModel

class UpdateAppResponse : BaseResponse<UpdateAppModel>()
