/*
 * Builds a Retrofit proxy for ObservedAdsApi on a copy of the given OkHttp client, so the caller's
 * client keeps its own interceptor list while only the copy gets the extra interceptors.
 */
package app.favorites.api

import interceptors.ApiHeadersInterceptor
import com.norravia.listing.favorites.ObservedAdsApi
import kotlin.collections.emptyList
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

interface FavoritesApiProvider {

    companion object {
        fun createFavoritesApi(
            baseUrl: String,
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): ObservedAdsApi {
            val headersInterceptors = emptyList<Interceptor>()
            val newClient = client.newBuilder().apply {
                // These are appended after any interceptors the client already had, and
                // application interceptors run in list order, so loggingInterceptor handles each
                // request before ApiHeadersInterceptor does.
                with(interceptors()) {
                    add(loggingInterceptor)
                    add(ApiHeadersInterceptor)
                    headersInterceptors.forEach { add(it) }
                }
            }.build()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .client(newClient)
                .build()
            return retrofit.create(ObservedAdsApi::class.java)
        }
    }
}
