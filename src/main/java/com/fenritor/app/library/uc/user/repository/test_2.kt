/*
 * Holds one reassignable map from string keys to OkHttp request bodies, initially empty.
 */
package com.fenritor.app.library.uc.user.repository

import okhttp3.RequestBody

class test_2 {
   var map: Map<String, RequestBody> = HashMap()
}
