/*
 * Builds the CriteriaApi Retrofit service on top of a caller-supplied OkHttpClient. A new builder
 * is derived from that client, so the interceptors added here go only into the copy. Requests pass
 * through the logging interceptor first and then the API headers interceptor. Bodies are converted
 * with the shared orders kotlinx JSON instance, and calls are adapted by the supplied factory.
 */
package com.norravia.delivery.orders.criteria

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import interceptors.ApiHeadersInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import app.orders.OrdersJson

internal interface CriteriaServiceFactory {
    companion object {
        fun createService(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            loggingInterceptor: Interceptor
        ): CriteriaApi {
            val jsonConverter =
                OrdersJson.json.asConverterFactory("application/json".toMediaType())

            val interceptors =
                listOf<Interceptor>()

            val httpClientBuilder = client.newBuilder()

            // Application interceptors run in insertion order, so logging sees each request before
            // ApiHeadersInterceptor adds its headers.
            httpClientBuilder.interceptors().apply {
                add(loggingInterceptor)
                add(ApiHeadersInterceptor)

                for (i in interceptors) {
                    add(i)
                }
            }

            val retrofitBuilder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(jsonConverter)

            retrofitBuilder.addCallAdapterFactory(callAdapterFactory)

            retrofitBuilder.client(httpClientBuilder.build())
            // The client is set after the interceptors are added, so the built client carries all
            // of them.
            return retrofitBuilder.build().create(CriteriaApi::class.java)
        }
    }
}
