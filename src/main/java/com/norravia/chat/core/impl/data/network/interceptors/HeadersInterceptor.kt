/*
 * Sets User-Agent and X-Site-Code on each request from ConnectionConfig, with the site code taken
 * from the language value, then forwards it.
 */
package com.norravia.chat.core.impl.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import websocket.ConnectionConfig

internal class HeadersInterceptor(
    private val config: ConnectionConfig,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request().newBuilder()
            .header(HEADER_USER_AGENT, config.userAgent)
            .header(HEADER_SITE_CODE, config.language)
            .build()

        return chain.proceed(request)
    }

    private companion object {
        const val HEADER_USER_AGENT = "User-Agent"
        const val HEADER_SITE_CODE = "X-Site-Code"
    }
}
