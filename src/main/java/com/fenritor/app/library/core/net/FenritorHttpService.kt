package com.fenritor.app.library.core.net

import com.exam.commonbiz.event.IdentityExpiredEvent
import com.fenritor.app.library.FenritorSDK
import com.fenritor.app.library.core.FenritorException
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit service APIs of the library on one OkHttp client. Every request carries the
 * token handed over after sign-in and the tenant id found by enterprise code; a 401 reply means the
 * session expired and is posted as IdentityExpiredEvent, once per expired token (the other parallel
 * calls of that session get their 401 too; a new token after sign-in re-arms it).
 */
class FenritorHttpService private constructor() {

    private var token: String? = null
    private var tenant: String? = null
    /** The token whose expiry was posted and heard. */
    private var expiredToken: String? = null
    private val retrofits = HashMap<String, Retrofit>()

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val builder = chain.request().newBuilder()
            val sent = token
            sent?.let { builder.header("token", it) }
            tenant?.let { builder.header("tenantId", it) }
            val response = chain.proceed(builder.build())
            if (response.code() == 401 && firstExpiry(sent.orEmpty())) {
                EventBus.getDefault().post(IdentityExpiredEvent())
            }
            response
        }
        .build()

    /**
     * True for the first 401 of a token that a screen hears; a post that no screen hears yet (the
     * home screen registers in onResume) leaves the next 401 to post again.
     */
    @Synchronized
    private fun firstExpiry(sent: String): Boolean {
        if (sent == expiredToken
            || !EventBus.getDefault().hasSubscriberForEvent(IdentityExpiredEvent::class.java)) {
            return false
        }
        expiredToken = sent
        return true
    }

    /**
     * An API on FenritorSDK.server.
     */
    fun <T> getServiceApi(service: Class<T>): T {
        return getServiceApi(FenritorSDK.server, service)
    }

    /**
     * An API on baseUrl (the repositories pass FenritorSDK.master_url); a missing trailing "/" is added.
     */
    fun <T> getServiceApi(baseUrl: String?, service: Class<T>): T {
        if (baseUrl.isNullOrEmpty()) {
            throw FenritorException("server url is empty")
        }
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        val retrofit = synchronized(retrofits) {
            retrofits.getOrPut(url) {
                Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            }
        }
        return retrofit.create(service)
    }

    /**
     * Sent as the "token" header of every later request.
     */
    fun authorToken(token: String?) {
        this.token = token
    }

    /**
     * Sent as the "tenantId" header of every later request.
     */
    fun tenantId(id: String?) {
        this.tenant = id
    }

    companion object {
        private val instance = FenritorHttpService()

        fun getInstance(): FenritorHttpService {
            return instance
        }
    }
}
