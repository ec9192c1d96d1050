/*
 * Builds one shared set of ad infrastructure on first use: a client configuration holder, an
 * OkHttp client, a Retrofit instance, the repository and a string-keyed map of ad providers. Each
 * lazy value pulls in the values it depends on. Reading providersList builds the repository, which
 * builds Retrofit, which builds the HTTP client and reads the client configuration. Kotlin's
 * default lazy is synchronized, so each value is created once even when first read from several
 * threads.
 */
package com.solrarel.advertising.baxterandroid.di

import android.app.Application
import api.BaxterAdvertisingApi
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.solrarel.advertising.baxterandroid.data.providers.baxternativetemplate.BaxterNativeTemplateProvider
import com.solrarel.advertising.baxterandroid.data.providers.google.GoogleAdProvider
import com.solrarel.advertising.baxterandroid.data.store.BaxterAdvertisingStore
import com.solrarel.advertising.baxterandroid.data.store.ClientConfigurationStore
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import app.advertising.AdvertisingConfigProvider
import app.advertising.ClientConfigHolder
import retrofit2.Retrofit

internal object InfrastructureProvider {

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    /**
     * Both providers receive the same repository instance.
     */
    val providersList by lazy {
        mapOf(
            "googleads" to GoogleAdProvider(baxterRepository),
            "client" to BaxterNativeTemplateProvider(baxterRepository),
        )
    }

    val baxterRepository: AdvertisingConfigProvider by lazy {
        BaxterAdvertisingStore(providesRetrofit.create(BaxterAdvertisingApi::class.java), clientConfigurationRepository)
    }

    val clientConfigurationRepository: ClientConfigHolder by lazy {
        ClientConfigurationStore()
    }

    val dispatcher: CoroutineDispatcher by lazy {
        // Coroutines on this dispatcher run at most five at a time, one per pool thread.
        Executors.newFixedThreadPool(5).asCoroutineDispatcher()
    }

    val providesOkHttpClient by lazy {
        val httpLoggingInterceptor =
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        // The header interceptor is added before the logging one, so BASIC logging sees the
        // request after the headers have been added.
        OkHttpClient
            .Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(provideInterceptor())
            .addInterceptor(httpLoggingInterceptor)
            .build()
    }

    val providesRetrofit by lazy {
        Retrofit
            .Builder()
            .baseUrl(clientConfigurationRepository.getClientConfig().baseUrl)
            .client(providesOkHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    private fun Request.Builder.addHeaders(headers: Map<String, String>?): Request.Builder =
        apply {
            // A null map leaves the builder unchanged. addHeader appends, so a name already on the
            // request gets a second value instead of being replaced.
            headers?.forEach { header ->
                this.addHeader(header.key, header.value)
            }
        }

    // Adds the configured client headers to every outgoing request
    private fun provideInterceptor(): Interceptor =
        Interceptor { chain ->
            chain.proceed(
                chain.request()
                    .newBuilder()
                    .addHeaders(clientConfigurationRepository.getClientConfig().headers)
                    .build(),
            )
        }
}
