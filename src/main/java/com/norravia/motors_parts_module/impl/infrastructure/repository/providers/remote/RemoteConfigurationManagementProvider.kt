/*
 * Implements SessionApi over a Retrofit ConfigApi client aimed at the configuration API base URL.
 * refreshSession fetches the users-and-categories redirect data, and logout fetches the category
 * list. The client is built eagerly at construction: createRetrofit sets the retrofit property and
 * returns it, and api is then created from it. This client has no disk cache and sets no timeouts,
 * so OkHttp's defaults apply.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote

import app.api.SessionApi
import app.parts.api.ConfigApi
import com.norravia.motors_parts_module.impl.domain.entities.Categories
import com.norravia.motors_parts_module.impl.infrastructure.repository.InfrastructureProvider
import com.norravia.motors_parts_module.infrastructure.entities.UsersAndCategoriesToRedirect
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.norravia.motors_parts_module.impl.infrastructure.repository.utils.ApiUrls
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class RemoteConfigurationManagementProvider(private val context: android.content.Context): SessionApi {

    /**
     * This must be declared before api, because api's initializer reads it.
     */
    private var retrofit: Retrofit = createRetrofit()
    private var api: ConfigApi = retrofit.create(ConfigApi::class.java)
    override suspend fun refreshSession(): UsersAndCategoriesToRedirect = api.fetchUsersRedirect()

    /**
     * Returns the configured categories.
     */
    override suspend fun logout(): Categories = api.fetchCategories()

    fun createRetrofit(): Retrofit {
        val logging = HttpLoggingInterceptor().apply {
            // BODY level logs full request and response bodies, so only a debuggable build logs.
            level = InfrastructureProvider.loggingLevel(context)
        }

        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(logging)
            .build()
        val json = Json { ignoreUnknownKeys = true
                isLenient = true }
        val contentType = "application/json".toMediaType()

        retrofit = Retrofit.Builder()
            .baseUrl(ApiUrls.configurationApiUrl())
            .addConverterFactory(json.asConverterFactory(contentType))
            .client(client)
            .build()
        return retrofit
    }
}
