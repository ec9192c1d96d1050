/*
 * Blocks each OkHttp request on a NetworkUtil connectivity probe, throwing NoConnectivityException
 * instead of proceeding when the probe fails.
 */
package com.syletia.laquesis.data.network

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected()) {
            throw NoConnectivityException()
        }

        val builder = chain.request().newBuilder()

        return chain.proceed(builder.build())
    }

    fun isConnected(): Boolean {
        return NetworkUtil.isConnected()
    }
}
