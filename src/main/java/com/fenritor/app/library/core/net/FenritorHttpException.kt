/*
 * Exception that carries the whole BaseResponse, so a catch block can read the reply.
 */
package com.fenritor.app.library.core.net

import com.fenritor.app.base.http.BaseResponse

open class FenritorHttpException(var response: BaseResponse<*>) : Exception()
