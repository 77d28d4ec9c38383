package com.fenritor.app.library.uc.user.model

/**
 * 人脸比对结果; the reply is its own envelope, code "1" means the face matched.
 */
class FaceContrastModel {
    var code: String? = null
}
