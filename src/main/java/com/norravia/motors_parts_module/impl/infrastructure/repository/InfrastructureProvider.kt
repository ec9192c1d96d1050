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
import java.util.concurrent.TimeUnit

object InfrastructureProvider {
    /**
     * 1024 * 1000 = 1,024,000 bytes of HTTP response cache.
     */
    private val cacheSize: Long = (1024 * 1000).toLong()

    @OptIn(ExperimentalSerializationApi::class)
    fun createRetrofit(context: Context, url: String): Retrofit {
        val cacheDir = context.cacheDir
        // The cache lives in the app cache directory, which the system may clear.
        val cache = Cache(cacheDir, cacheSize)
        val logging = HttpLoggingInterceptor()
        // BODY level logs headers and full request and response bodies.
        logging.level = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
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
