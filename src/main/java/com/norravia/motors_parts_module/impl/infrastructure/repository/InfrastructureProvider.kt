package com.norravia.motors_parts_module.impl.infrastructure.repository

import android.content.Context
import android.content.pm.ApplicationInfo
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object InfrastructureProvider {
    /**
     * 1024 * 1000 = 1,024,000 bytes of HTTP response cache.
     */
    private val cacheSize: Long = (1024 * 1000).toLong()

    /** One OkHttp cache per directory, shared by every client built on it (OkHttp allows one). */
    private val caches = ConcurrentHashMap<File, Cache>()

    fun sharedCache(directory: File, size: Long): Cache = caches.computeIfAbsent(directory) { Cache(it, size) }

    /** Full request and response bodies are logged only by a debuggable build. */
    fun loggingLevel(context: Context): HttpLoggingInterceptor.Level =
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }

    @OptIn(ExperimentalSerializationApi::class)
    fun createRetrofit(context: Context, url: String): Retrofit {
        val cacheDir = File(context.cacheDir, "car_parts_http_cache")
        // The cache lives in its own folder of the app cache directory, which the system may
        // clear; every service built here shares the one cache.
        val cache = sharedCache(cacheDir, cacheSize)
        val logging = HttpLoggingInterceptor()
        // BODY level logs headers and full request and response bodies.
        logging.level = loggingLevel(context)
        val client = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(logging)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
        // ignoreUnknownKeys allows extra response fields, and coerceInputValues replaces nulls and
        // unknown enum values with property defaults.
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(
                Json { ignoreUnknownKeys = true; coerceInputValues = true }
                    .asConverterFactory("application/json".toMediaType())
            )
            .client(client)
            .build()
    }
}
