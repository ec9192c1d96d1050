/*
 * Serves SearchFilterApi searches by forwarding them to a Retrofit RelatedServicesApi client built
 * when the provider is constructed. createRetrofit both assigns the retrofit property and returns
 * it, and the property initializer then stores that same instance. api is created from it right
 * after. The OkHttp client uses a shared disk cache in its own cache folder, logging, fixed
 * timeouts and an interceptor that rewrites each request's caching headers before the cache sees
 * the request.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote

import android.content.Context
import app.api.SearchFilterApi
import app.parts.api.RelatedServicesApi
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.norravia.motors_parts_module.impl.infrastructure.repository.InfrastructureProvider
import com.norravia.motors_parts_module.impl.infrastructure.repository.utils.ApiUrls
import com.norravia.motors_parts_module.infrastructure.entities.RelatedServicesData
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit

class RemoteCompatibilityPartsProvider(private val context: Context) : SearchFilterApi {

    // Cache size (1000 KB)
    private val maxCacheSize = 1000L * 1024

    /**
     * Property initializers run in declaration order, so retrofit must stay above api, which reads
     * it.
     */
    private var retrofit: Retrofit = createRetrofit(context)

    private var api: RelatedServicesApi = retrofit.create(RelatedServicesApi::class.java)

    override suspend fun searchAds(
        query: String,
        categoryId: String,
        limit: Int,
        offset: Int
    ): RelatedServicesData {
        return api.fetchRelatedServices(query, categoryId, limit, offset)
    }

    fun createRetrofit(context: Context): Retrofit {
        val cacheDirectory = File(context.cacheDir, "compatibility_parts_http_cache")
        val cache = InfrastructureProvider.sharedCache(cacheDirectory, maxCacheSize)

        val logging = HttpLoggingInterceptor().apply {
            // BODY level logs full request and response bodies, so only a debuggable build logs.
            level = InfrastructureProvider.loggingLevel(context)
        }

        // Application interceptors run in the order added and before OkHttp's cache step. Logging
        // therefore records the request before CacheControlInterceptor rewrites it, and the cache
        // sees the rewritten headers.
        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .cache(cache)
            .addInterceptor(CacheControlInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }
        val contentType = "application/json".toMediaType()

        // Assigning the property here as well as returning it keeps both pointing at the same
        // instance.
        retrofit = Retrofit.Builder()
            .baseUrl(ApiUrls.compatibilityPartsApiUrl())
            .addConverterFactory(json.asConverterFactory(contentType))
            .client(client)
            .build()
        return retrofit
    }

    private class CacheControlInterceptor : Interceptor {
        /**
         * Every outgoing request is rebuilt whatever headers it carried. header replaces any
         * existing Cache-Control, and max-age=86400 (24 × 60 × 60 seconds) caps how old a cached
         * response the cache will accept.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val newRequest = request.newBuilder()
                // Remove Pragma header
                .removeHeader("Pragma")
                // Cache-Control of 1 day for all requests
                .header("Cache-Control", "public, max-age=86400")
                .build()
            return chain.proceed(newRequest)
        }
    }

}
