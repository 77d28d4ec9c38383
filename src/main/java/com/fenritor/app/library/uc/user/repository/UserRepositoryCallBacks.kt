package com.fenritor.app.library.uc.user.repository

import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.core.FenritorException

/*
 * The success / error calls of UserRepository's nested handlers, on CallBack's call / onFaild.
 */

internal fun <T> CallBack<T>.onSuccess(data: T) = call(data)

internal fun CallBack<*>.onError(t: Throwable) = onFaild(t)

internal fun CallBack<*>.onSystemError(msg: String?, code: Any?) = onFaild(FenritorException(msg ?: "$code"))
