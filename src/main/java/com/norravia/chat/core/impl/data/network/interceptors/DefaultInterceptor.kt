/*
 * Sets an X-Api-Version header on each request from the ApiVersion annotation on the Retrofit
 * interface method that built it, falling back to version 1.
 */
package com.norravia.chat.core.impl.data.network.interceptors

import kotlin.annotation.AnnotationRetention.RUNTIME
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

/**
 * The API Headers might vary for particular requests.
 * Search for [ApiVersion] annotation to vary the request header.
 */
internal class DefaultInterceptor : Interceptor {

    fun getApiVersion(chain: Interceptor.Chain): Int {
        return chain.request().tag(Invocation::class.java)
            ?.method()?.getAnnotation(ApiVersion::class.java)?.value
            ?: DEFAULT_HEADER
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any X-Api-Version set earlier in the chain.
        val request: Request = chain.request().newBuilder()
            .header(
                HEADER_API_VERSION,
                getApiVersion(chain).toString()
            )
            .build()

        return chain.proceed(request)
    }

    /**
     * Runtime retention is required so getAnnotation can see it through reflection.
     */
    @Retention(RUNTIME)
    internal annotation class ApiVersion(val value: Int)

    private companion object {
        const val DEFAULT_HEADER = 1
        const val HEADER_API_VERSION = "X-Api-Version"
    }
}
