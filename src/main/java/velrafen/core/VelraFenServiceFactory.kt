/*
 * Builds two Retrofit services that share one private builder. The builder copies the given
 * OkHttpClient and adds the logging interceptor, then optionally the API-headers interceptor, then
 * any extra interceptors. It also registers the given converter and call adapter factories.
 * createVelraFenApi turns API headers on and createRatingApi leaves them off; otherwise the two
 * are built the same way.
 */
package velrafen.core

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import com.norravia.velrafen.data.source.RatingsService
import com.norravia.velrafen.data.source.ScoreService
import interceptors.ApiHeadersInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Factory that builds typed retrofit classes for the REST API
 */
interface VelraFenServiceFactory {

    companion object {

        fun createVelraFenApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): RatingsService {
            return createService(
                baseUrl,
                client,
                callAdapterFactory,
                converterFactory,
                loggingInterceptor,
                addApiHeadersInterceptor = true
            )
        }

        fun createRatingApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): ScoreService {
            return createService(
                baseUrl,
                client,
                callAdapterFactory,
                converterFactory,
                loggingInterceptor,
                addApiHeadersInterceptor = false
            )
        }

        private inline fun <reified T> createService(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: CallAdapter.Factory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
            addApiHeadersInterceptor: Boolean,
            additionalInterceptors: List<Interceptor> = emptyList()
        ): T {
            // The passed client is copied, not changed, so callers can reuse it for other
            // services; the order of the interceptor list here is the order in which they run on
            // each request.
            val okClient = client.newBuilder().apply {
                interceptors().add(loggingInterceptor)
                if (addApiHeadersInterceptor) {
                    interceptors().add(ApiHeadersInterceptor)
                }
                // Neither public method passes additionalInterceptors, so this list is empty for
                // both services built here.
                additionalInterceptors.forEach { interceptors().add(it) }
            }
            // The call adapter factory decides which return types the service methods can declare
            // and how each Call is turned into them.
            val retrofit = Retrofit.Builder().baseUrl(baseUrl).apply {
                addConverterFactory(converterFactory)
                addCallAdapterFactory(callAdapterFactory)
            }.client(okClient.build()).build()
            return retrofit.create(T::class.java)
        }
    }
}
