/*
 * OkHttp interceptor that adds three headers to every outgoing request. It asks the provider for
 * the User-Agent on each call, while language and brand stay fixed for the client's lifetime.
 * addHeader appends, so a header with the same name set earlier is kept alongside.
 */
package com.norravia.myads.impl.network

import com.norravia.common.network.UserAgentProvider
import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor(
    private val userAgentProvider: UserAgentProvider,
    private val language: String,
    private val brandName: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .addHeader("User-Agent", userAgentProvider.getUserAgent())
                .addHeader("Accept-Language", language)
                .addHeader("Site", brandName)
                .build()
        )
}
