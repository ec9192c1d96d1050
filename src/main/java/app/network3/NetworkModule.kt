/*
 * Builds the HTTP stack for the rating API. createHttpClient wraps an OkHttp client around the
 * header interceptor from createHeaderInterceptor and, optionally, the logger from
 * createLoggingInterceptor. createKhonorService puts that client behind Retrofit with a JSON
 * converter and the given call adapter. Each call builds new objects and nothing is kept in this
 * object, so callers decide how many instances exist.
 */
package app.network3

import android.content.Context
import app.common.util.EnvironmentSettings
import app.rating.RatingApi
import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.network.UserAgentProvider
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import java.io.File
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object NetworkModule {
    fun createKhonorService(
        client: OkHttpClient,
        callAdapterFactory: SynchronousCallAdapterFactory,
        devUtils: EnvironmentSettings
    ): RatingApi {
        // The staging host is chosen only when developer mode is on and the staging switch is also
        // set. If either check fails, the production host is used.
        val baseUrl = if (devUtils.isDevEnabled() && devUtils.isSellerRepStaging())
            "https://staging.ratings.example" else
            "https://ratings.example"
        // Unknown response keys are skipped, so fields added by the server don't break decoding.
        // Properties still at their default values are left out of request bodies.
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = false
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(callAdapterFactory)
            .client(client)
            .build().create(RatingApi::class.java)
    }

    fun createHttpClient(
        context: Context,
        enableLogging: Boolean,
        logInterceptor: HttpLoggingInterceptor,
        headerInterceptor: Interceptor
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .cache(
                Cache(
                    File(context.cacheDir, "khonor-okhttp"), 1_000_000
                )
            )
        // The logger is added after the header interceptor, so logged requests already carry the
        // added headers.
        if (enableLogging) builder.interceptors().add(logInterceptor)

        return builder.build()
    }

    fun createHeaderInterceptor(
        credentialsExchange: CredentialsExchange,
        domain: String,
        userAgentProvider: UserAgentProvider
    ): Interceptor {
        return Interceptor {
            // Credentials are read on each request, so a changed token is picked up without
            // rebuilding the client. Authorization is set only when a header value exists.
            val credentials = credentialsExchange.credentials
            val newRequestBuilder = it.request().newBuilder().header("Content-Type", "application/json")
            credentials.authorizationHeader?.let { authHeader ->
                newRequestBuilder.header("Authorization", authHeader)
            }
            it.proceed(
                newRequestBuilder
                    .header("Origin", domain)
                    .header("User-Agent", userAgentProvider.userAgent)
                    .build()
            )
        }
    }

    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
            // Body-level logging would otherwise print the token, so the Authorization header is
            // masked.
            redactHeader("Authorization")
        }
    }
}
