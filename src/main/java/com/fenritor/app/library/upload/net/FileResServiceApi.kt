/*
 * Declares Retrofit multipart POST calls that upload one file part each. Each call emits the
 * parsed UploadResponse through an RxJava Flowable.
 */
package com.fenritor.app.library.upload.net

import io.reactivex.Flowable

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FileResServiceApi {

    @Multipart
    @POST(URLs.URL_UPLOAD)
    fun upload(@Part files: MultipartBody.Part): Flowable<UploadResponse>

    /**
     * Identical to upload except that it posts to the member path.
     */
    @Multipart
    @POST(URLs.URL_UPLOAD_MEMBER)
    fun uploadMember(@Part files: MultipartBody.Part): Flowable<UploadResponse>
}
