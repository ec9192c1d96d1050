/*
 * Answers SearchSuggestionApi lookups by fetching an ad's compatibility through a Retrofit AdApi
 * client. The Retrofit instance comes from a lazy delegate, but the api initializer reads it
 * during construction, so the network stack is set up as soon as the provider is created.
 * createRetrofit wires an OkHttp client with a disk cache from InfrastructureProvider, a logging
 * interceptor whose level depends on the context, and fixed timeouts. It then points Retrofit at
 * the parts API base URL with a kotlinx.serialization JSON converter.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote

import android.content.Context
import app.api.SearchSuggestionApi
import app.parts.api.AdApi
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.norravia.motors_parts_module.impl.infrastructure.repository.InfrastructureProvider
import com.norravia.motors_parts_module.impl.infrastructure.repository.utils.ApiUrls
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit

class RemoteAdCompatibilityProvider(private val context: android.content.Context): SearchSuggestionApi {

    // Cache size (10 MB)
    private val maxCacheSize = 10L * 1024 * 1024

    private val retrofit by lazy { createRetrofit(context) }
    /**
     * Reading retrofit here forces the lazy block at construction time, so createRetrofit runs
     * once for each instance.
     */
    private var api: AdApi = retrofit.create(AdApi::class.java)
    /**
     * The given string is forwarded unchanged to fetchAd as the ad identifier.
     */
    override suspend fun fetchSuggestions(s: String): AdCompatibility {
        return api.fetchAd(s)
    }

    fun createRetrofit(context: Context): Retrofit {
        val cacheDirectory = File(context.cacheDir, "ad_compatibility_http_cache")
        // Responses are cached on disk in their own folder of the app cache directory, capped at
        // 10 MB (10 × 1024 × 1024 bytes); one cache serves every instance of this provider.
        val cache = InfrastructureProvider.sharedCache(cacheDirectory, maxCacheSize)

        val logging = HttpLoggingInterceptor().apply {
            // BODY level logs full request and response bodies, so only a debuggable build logs.
            level = InfrastructureProvider.loggingLevel(context)
        }

        // The client waits 10 seconds to connect and 15 seconds of inactivity on each read or
        // write.
        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .cache(cache)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
        // Unknown keys are skipped and lenient parsing accepts looser JSON syntax, so extra server
        // fields don't make decoding fail.
        val json = Json { ignoreUnknownKeys = true
                isLenient = true }
        val contentType = "application/json".toMediaType()

        return Retrofit.Builder()
            .baseUrl(ApiUrls.partsApiUrl())
            .addConverterFactory(json.asConverterFactory(contentType))
            .client(client)
            .build()
    }
}
