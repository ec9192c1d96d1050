/*
 * Implements LocationApi over a Retrofit PartsSearchApi client. Its Retrofit instance lives in the
 * companion object, so it is built once, when the companion is first initialized, and shared by
 * every instance. fetchCity passes the city to searchParts, and fetchNearby calls fetchParts.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote

import app.api.LocationApi
import app.parts.api.PartsSearchApi
import com.norravia.motors_parts_module.impl.domain.entities.Part
import com.norravia.motors_parts_module.impl.domain.entities.Parts
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.norravia.motors_parts_module.impl.infrastructure.repository.utils.ApiUrls
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class RemotePartsProvider() : LocationApi {
    private var api: PartsSearchApi = retrofit.create(PartsSearchApi::class.java)

    override suspend fun fetchCity(city: String): Parts = api.searchParts(city)
    override suspend fun fetchNearby(limit: Int, offset: Int): List<Part> = api.fetchParts()


    companion object {
        // createRetrofit assigns retrofit while its own initializer is running, and the
        // initializer then stores the same returned value.
        private var retrofit: Retrofit = createRetrofit()
        fun createRetrofit(): Retrofit {
            val logging = HttpLoggingInterceptor().apply {
                // Here the level is fixed at BODY rather than taken from the context, so full
                // request and response bodies are logged in every build.
                level = HttpLoggingInterceptor.Level.BODY
            }

            // The timeouts match the other providers: 10 seconds to connect and 15 seconds of
            // inactivity per read or write. There is no disk cache.
            val client = OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build()
            // Unknown keys are ignored and lenient parsing is on, so extra or loosely formatted
            // fields still decode.
            val json = Json { ignoreUnknownKeys = true
                isLenient = true }
            val contentType = "application/json".toMediaType()

            retrofit = Retrofit.Builder()
                .baseUrl(ApiUrls.partsApiUrl())
                .addConverterFactory(json.asConverterFactory(contentType))
                .client(client)
                .build()
            return retrofit
        }
    }
}
