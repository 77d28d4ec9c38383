/*
 * Plain holder of the face clock-in reply; the two flags start false and attendTime null until
 * set.
 */
package com.fenritor.app.library.uc.user.model

/**
 * 人脸打卡结果.
 */
class FaceModel {
    var status: Boolean = false
    var attendTime: String? = null
    var openTrace: Boolean = false
}
