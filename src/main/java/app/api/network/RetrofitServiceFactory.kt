/*
 * Builds an ApiService on a copy of the given OkHttpClient with logging and ApiHeadersInterceptor
 * appended, using the given base URL and converter.
 */
package app.api.network

import interceptors.ApiHeadersInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import service.ApiService

object RetrofitServiceFactory {
    /**
     * Builds the Retrofit service with the configured base URL and shared client setup.
     */
    fun createService(
        baseUrl: String,
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        loggingInterceptor: Interceptor
    ): ApiService {
        val additionalInterceptors = emptyList<Interceptor>()
        // newBuilder leaves the caller's client unchanged and shares its connection pool.
        val updatedClient = with(client.newBuilder()) {
            interceptors().apply {
                // These are added after any existing interceptors; logging runs first, so it sees
                // requests before ApiHeadersInterceptor handles them.
                add(loggingInterceptor)
                add(ApiHeadersInterceptor)

                additionalInterceptors.forEach { add(it) }
            }

            val newClient = build()

            newClient
        }

        // Retrofit throws if the base URL path lacks a trailing slash.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .client(updatedClient)
            .build()
        return retrofit.create(ApiService::class.java)
    }
}
