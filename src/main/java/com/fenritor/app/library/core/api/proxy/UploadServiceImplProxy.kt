/*
 * Forwards image uploads to the UploadService held in instance, which starts as a
 * FileResRepository. Each call returns the delegate's LiveData as is, and throws
 * NullPointerException when instance is null.
 */
package com.fenritor.app.library.core.api.proxy

import androidx.lifecycle.LiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.core.api.UploadService
import com.fenritor.app.library.upload.model.PicUrl
import com.fenritor.app.library.upload.repository.FileResRepository

class UploadServiceImplProxy : UploadService {

    /**
     * Mutable, so callers can swap the delegate; setting it to null makes both upload methods
     * throw.
     */
    var instance: UploadService? = FileResRepository()

    override fun uploadImage(
        filePath: String,
        callBack: CallBack<PicUrl>
    ): LiveData<PicUrl> {
        return instance?.let {
            return it.uploadImage(filePath, callBack) ?: throw NullPointerException()
        } ?: throw NullPointerException()
    }

    @Throws(InterruptedException::class)
    override fun uploadImageList(
        images: List<String>,
        callBack: CallBack<List<PicUrl>>
    ): LiveData<List<PicUrl>> {
        return instance?.let {
            return it.uploadImageList(images, callBack) ?: throw NullPointerException()
        } ?: throw NullPointerException()
    }
}
