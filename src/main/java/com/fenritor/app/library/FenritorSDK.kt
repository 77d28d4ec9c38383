/*
 * Keeps process-wide settings in companion-object fields, filled in by one of three init
 * overloads. Each overload stores the context and the server first, then throws FenritorException
 * if the server is empty.
 */
package com.fenritor.app.library

import android.content.Context
import android.text.TextUtils
import com.fenritor.app.library.core.FenritorException

class FenritorSDK {
    companion object {
        var server: String? = null
        var pic_url: String? = null
        var access_secret: String? = null
        var master_url: String? = null
        /**
         * Internal, so outside code can set it only through an init overload.
         */
        internal var context : Context? = null

        fun init(applicationContext : Context, server : String, master_url : String, pic_url : String, access_secret : String){
            this.context = applicationContext
            this.server = server
            this.master_url = master_url
            this.pic_url = pic_url
            this.access_secret = access_secret
            // The check runs after the fields are assigned, so a call that throws still leaves its
            // values stored.
            if (TextUtils.isEmpty(server)) {
                throw FenritorException("server url is empty")
            }
        }

         /**
          * Leaves master_url, pic_url and access_secret as earlier calls set them, or null if none
          * did.
          */
         fun init(applicationContext : Context, server : String) {
            this.context = applicationContext
            this.server = server
            if (TextUtils.isEmpty(server)) {
                throw FenritorException("server url is empty")
            }
        }

        /**
         * Ecp-devicekit-server 服务的 Ip地址, 含端口号, 格式为 scheme://ip:port, 如 http://192.168.1.1:8001
         * @param applicationContext
         * @param server serverIP url
         */
        fun init(applicationContext: Context, server: String, master_url: String) {
            // Leaves pic_url and access_secret untouched.
            this.context = applicationContext
            this.server = server
            this.master_url = master_url
            if (TextUtils.isEmpty(server)) {
                throw FenritorException("server url is empty")
            }
        }

    }


}
