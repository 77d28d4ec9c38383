/*
 * Holds the relative upload paths, which stay const because annotations require compile-time
 * values.
 */
package com.fenritor.app.library.upload.net

class URLs {
    companion object{
        const val URL_UPLOAD = "/portal/system/file/v1/upload"
        const val URL_UPLOAD_MEMBER = "/member/portal/system/file/v1/upload"
    }


}
