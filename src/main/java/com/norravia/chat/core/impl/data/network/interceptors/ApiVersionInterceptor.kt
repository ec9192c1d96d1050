/*
 * Rewrites each outgoing OkHttp request to carry user agent, language, site code and device id
 * headers read from the shared ConnectionConfig, then passes the rebuilt request on down the
 * chain.
 */
package com.norravia.chat.core.impl.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import websocket.ConnectionConfig

internal class ApiVersionInterceptor(
    private val config: ConnectionConfig,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces values set earlier in the chain. Accept-Language takes
        // config.language, and getDeviceId() is called for every request.
        val request: Request = chain.request().newBuilder()
            .header(HEADER_USER_AGENT, config.userAgent)
            .header(HEADER_LANGUAGE, config.language)
            .header(HEADER_SITE_CODE, config.language)
            .header(HEADER_DEVICE_ID, config.deviceId)
            .build()

        // Only the rebuilt copy is sent on, with the headers in place.
        return chain.proceed(request)
    }

    private companion object {
        const val HEADER_USER_AGENT = "User-Agent"
        const val HEADER_LANGUAGE = "Accept-Language"
        /**
         * Filled from config.language, so it always carries the same value as Accept-Language.
         */
        const val HEADER_SITE_CODE = "X-Site-Code"
        const val HEADER_DEVICE_ID = "X-Device-Id"
    }
}
