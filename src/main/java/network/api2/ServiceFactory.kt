/*
 * Builds a Retrofit implementation of CountersApi on a copy of the given OkHttpClient. The copy
 * adds the logging interceptor, ApiHeadersInterceptor and the version-header interceptor, in that
 * order, after any interceptors the client already has.
 */
package network.api2

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import counters.CountersApi
import interceptors.ApiHeadersInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Converter
import retrofit2.Retrofit

interface ServiceFactory {
    companion object {
        // Adds the API version header to the outgoing request.
        fun addVersionHeader(chain: Interceptor.Chain): Response {
            return chain.proceed(
                chain.request()
                    .newBuilder()
                    .addHeader("Version", "v1.21")
                    .build()
            )
        }

        fun createService(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): CountersApi {
            // Inside the apply block below, interceptors() calls the builder's own list while bare
            // interceptors refers to this local list, so the two names must not be mixed up.
            val interceptors = listOf(Interceptor { chain -> addVersionHeader(chain) })
            // newBuilder leaves the passed client unchanged; only newClient carries the extra
            // interceptors.
            val newClient = client.newBuilder().apply {
                interceptors().add(loggingInterceptor)
                interceptors().add(ApiHeadersInterceptor)
                interceptors().addAll(interceptors)
            }.build()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(newClient)
                .build()

            return retrofit.create(CountersApi::class.java)
        }
    }
}
