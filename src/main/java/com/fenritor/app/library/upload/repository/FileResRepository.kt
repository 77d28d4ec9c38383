/*
 * Turns local image paths into multipart uploads and reports each result through both a CallBack
 * and a LiveData. The private upload builds the request for one file and maps the reply to a
 * PicUrl, failing when the reply code is not "1". uploadImage runs it once and uploadImageList
 * chains it over the list. Both public methods return their LiveData at once, and it gets a value
 * only on success.
 */
package com.fenritor.app.library.upload.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.RxSchedulers
import com.fenritor.app.library.core.api.UploadService
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.core.net.FenritorHttpService
import com.fenritor.app.library.upload.model.PicUrl
import com.fenritor.app.library.upload.net.FileResServiceApi
import io.reactivex.Flowable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Uploads images through FileResServiceApi. Each PicUrl keeps the local path (originUrl) and the
 * server path the upload answered with (uploaded).
 */
class FileResRepository : UploadService {

    /**
     * Created once per repository from the shared FenritorHttpService instance.
     */
    private val serviceApi: FileResServiceApi = FenritorHttpService.getInstance().getServiceApi(FileResServiceApi::class.java)

    override fun uploadImage(filePath: String, callBack: CallBack<PicUrl>): LiveData<PicUrl> {
        val liveData = MutableLiveData<PicUrl>()
        // Failures, including a reply code other than "1", go only to onFaild, so the returned
        // LiveData then never gets a value.
        upload(filePath).compose(RxSchedulers.inIoMain())
            .subscribe({
                // postValue delivers the value even when this runs off the main thread.
                liveData.postValue(it)
                callBack.call(it)
            }, { callBack.onFaild(it) })
        return liveData
    }

    /**
     * Uploads the images one after another; the reply keeps their order.
     */
    @Throws(InterruptedException::class)
    override fun uploadImageList(images: List<String>, callBack: CallBack<List<PicUrl>>): LiveData<List<PicUrl>> {
        val liveData = MutableLiveData<List<PicUrl>>()
        // toList waits for every upload, so one failed file fails the whole batch with no partial
        // list, while an empty images list yields an empty list.
        Flowable.fromIterable(images).concatMap { upload(it) }.toList().toFlowable()
            .compose(RxSchedulers.inIoMain())
            .subscribe({
                liveData.postValue(it)
                callBack.call(it)
            }, { callBack.onFaild(it) })
        return liveData
    }

    private fun upload(filePath: String): Flowable<PicUrl> {
        val file = File(filePath)
        // A file at "/sdcard/a.jpg" goes out as form field "file" with filename "a.jpg", and
        // originUrl keeps the full path.
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        // A code other than "1" becomes a FenritorHttpException, which the subscribers above
        // receive as an error.
        return serviceApi.upload(part).map { response ->
            if (response.code != "1") {
                throw FenritorHttpException(response)
            }
            val picUrl = PicUrl()
            picUrl.originUrl = filePath
            picUrl.uploaded = response.data
            picUrl
        }
    }
}
