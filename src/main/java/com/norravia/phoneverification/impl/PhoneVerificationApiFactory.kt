/*
 * Builds the PhoneVerificationApi Retrofit service on top of an OkHttp client that the caller
 * supplies. The client is copied into a new builder, the logging interceptor and
 * ApiHeadersInterceptor are appended, and the built client backs a Retrofit instance that uses the
 * given base URL and converter.
 */
package com.norravia.phoneverification.impl

import interceptors.ApiHeadersInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

internal interface PhoneVerificationApiFactory {
    companion object {
        fun createApi(
            baseUrl: String,
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): PhoneVerificationApi {
            val interceptors = emptyList<Interceptor>()

            val okHttpClientBuilder = client.newBuilder()

            // Application interceptors run in the order they are added, after any already on the
            // client, so logging is outermost and sees each request before ApiHeadersInterceptor
            // does.
            okHttpClientBuilder.interceptors().apply {
                add(loggingInterceptor)
                add(ApiHeadersInterceptor)
                // Walks the list by index; with the empty list above, it adds nothing.
                repeat(interceptors.size) { nonNullInterceptor ->
                    add(interceptors[nonNullInterceptor])
                }
            }

            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .client(okHttpClientBuilder.build())
                .build()

            return retrofit.create(PhoneVerificationApi::class.java)
        }
    }
}
