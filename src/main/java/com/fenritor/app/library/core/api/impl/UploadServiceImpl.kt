/*
 * Implements UploadService by passing both uploads, with their callbacks, to the proxy field and
 * returning the LiveData it gives.
 */
package com.fenritor.app.library.core.api.impl

import androidx.lifecycle.LiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.core.api.UploadService
import com.fenritor.app.library.core.api.proxy.UploadServiceImplProxy
import com.fenritor.app.library.upload.model.PicUrl

class UploadServiceImpl : UploadService {

    /**
     * Public var, so callers can swap it; each upload call reads the current value.
     */
    var proxy = UploadServiceImplProxy()

    override fun uploadImage(filePath: String, callBack: CallBack<PicUrl>): LiveData<PicUrl> {
        return proxy.uploadImage(filePath, callBack)
    }

    @Throws(InterruptedException::class)
    override fun uploadImageList(
        images: List<String>,
        callBack: CallBack<List<PicUrl>>
    ): LiveData<List<PicUrl>> {
        return proxy.uploadImageList(images, callBack)
    }

}
