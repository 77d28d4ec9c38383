package com.fenritor.app.library.core.api

import androidx.lifecycle.LiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.upload.model.PicUrl

/**
 * 文件上传控制
 */
interface UploadService: FenritorService {

    /**
     * 更新单个图片上传返回图片id
     */
    //TODO 修改返回的图片的model类型
    fun uploadImage(filePath: String,callBack: CallBack<PicUrl>): LiveData<PicUrl>

    /**
     * 更新图片列表上传返回图片id列表
     */
    @Throws(InterruptedException::class)
    fun uploadImageList(images: List<String>,callBack: CallBack<List<PicUrl>>): LiveData<List<PicUrl>>

}
