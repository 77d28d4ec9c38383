/*
 * Holds an image's original, compressed and uploaded paths, each null until set.
 */
package com.fenritor.app.library.upload.model

/**
 * 图片上传需要的图片路径
 */
class PicUrl {
    var originUrl: String? = null

    // 压缩后的本地路径
    var compressed: String? = null

    // 上传后的远端路径
    var uploaded: String? = null
}
