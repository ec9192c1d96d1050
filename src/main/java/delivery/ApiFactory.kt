/*
 * Builds an OrderOverviewApi with Retrofit on a copy of the given OkHttp client that adds logging
 * and header interceptors. The caller supplies the base URL, the converter and the synchronous
 * call adapter.
 */
package delivery

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import interceptors.ApiHeadersInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import app.orders.OrderOverviewApi
import retrofit2.Converter
import retrofit2.Retrofit

object ApiFactory {

    fun createApi(
        baseUrl: String,
        client: OkHttpClient,
        callAdapterFactory: SynchronousCallAdapterFactory,
        loggingInterceptor: Interceptor,
        converterFactory: Converter.Factory
    ): OrderOverviewApi {

        val interceptors = listOf<Interceptor>()

        // newBuilder leaves the caller's client unchanged while sharing its connection pool and
        // dispatcher.
        val okHttpClient: OkHttpClient.Builder = client.newBuilder()
        // Application interceptors run in the order they are added, so logging sees each request
        // before ApiHeadersInterceptor changes it.
        with(okHttpClient.interceptors()) {
            add(loggingInterceptor)
            add(ApiHeadersInterceptor)
            interceptors.forEach { add(it) }
        }

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .client(okHttpClient.build())
            .build()
            .create(OrderOverviewApi::class.java)
    }
}
