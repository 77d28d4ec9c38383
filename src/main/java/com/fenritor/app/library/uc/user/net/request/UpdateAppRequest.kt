package com.fenritor.app.library.uc.user.net.request

/**
 * 检查更新 of the Android app.
 */
class UpdateAppRequest {
    var platform = "Android"
}
