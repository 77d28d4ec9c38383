/*
 * Fixes BaseResponse's payload type to String for upload call results.
 */
package com.fenritor.app.library.upload.net

import com.fenritor.app.base.http.BaseResponse

class UploadResponse : BaseResponse<String>()
