/*
 * Builds a Retrofit-backed Dac7Api whose OkHttp client is derived from one the caller supplies.
 * createService sets the base URL, converter and call adapter, then asks the private helper for a
 * client with extra interceptors appended. The caller's client is not changed, because newBuilder
 * returns a separate builder that starts from its settings.
 */
package network.api

import app.dac7.Dac7Api
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import interceptors.ApiHeadersInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.create

internal abstract class ApiServiceFactory {
    companion object {
        // Creates the service on top of the given client, adding the logging and API header interceptors
        fun createService(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            loggingInterceptor: Interceptor,
            converterFactory: Converter.Factory
        ): Dac7Api {
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(
                    getCommonConfigurableOkHttpClient(
                        client,
                        loggingInterceptor,
                        apiHeadersInterceptor = ApiHeadersInterceptor,
                        emptyList()
                    )
                )
                .build()
                .create()
        }

        private fun getCommonConfigurableOkHttpClient(
            okHttpClient: OkHttpClient,
            loggingInterceptor: Interceptor,
            apiHeadersInterceptor: ApiHeadersInterceptor,
            interceptors: List<Interceptor>
        ): OkHttpClient {
            val client = okHttpClient.newBuilder()
                .apply {
                    // Application interceptors run in list order, after any already on the given
                    // client, so logging sees each request before the API headers are added.
                    interceptors().apply {
                        add(loggingInterceptor)
                        add(apiHeadersInterceptor)
                        for (interceptor in interceptors) {
                            add(interceptor)
                        }
                    }
                }
            return client.build()
        }
    }
}
