/*
 * Builds Retrofit service interfaces for the contractor APIs. createApi puts a disk cache from
 * createCache on the given OkHttpClient, appends the logging interceptor and
 * ApiHeadersInterceptor, and creates a ProviderApi. createRegistrationApi does the same without
 * adding a cache and creates a ServiceStatusApi. Base and registration URLs come from StubServer
 * whatever the stg flag is.
 */
package app.contractor2

import android.content.Context
import app.api.dalrarix.ProviderApi
import app.api.dalrarix.ServiceStatusApi
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import java.io.File
import interceptors.ApiHeadersInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import stubserver.StubServer

internal object ContractorApiFactory {

    // Both environments are the stand-in server.
    fun getBaseUrl(stg: Boolean) =
        if (stg) StubServer.baseUrl
        else StubServer.baseUrl

    /**
     * The registration page of either environment, on the stand-in server.
     */
    fun getRegistrationUrl(stg: Boolean) =
        if (stg) StubServer.baseUrl + "rejestracja/wykonawca-partner?platform=android"
        else StubServer.baseUrl + "rejestracja/wykonawca-partner?platform=android"

    /**
     * OkHttp's cache size is in bytes, so 100 * 1000L caps it at 100,000 bytes, stored in a
     * contractor-okhttp folder inside the app cache dir.
     */
    fun createCache(context: Context) =
        Cache(File(context.cacheDir, "contractor-okhttp"), 100 * 1000L)

    fun createApi(
        cache: Cache,
        baseUrl: String,
        client: OkHttpClient,
        callAdapterFactory: SynchronousCallAdapterFactory,
        converterFactory: Converter.Factory,
        loggingInterceptor: Interceptor,
    ): ProviderApi {
        // newBuilder derives a client that shares the original's connection pool and dispatcher
        // but has its own cache.
        val cachedClient = client.newBuilder()
            .cache(cache)
            .build()

        val clientBuilder = cachedClient.newBuilder()
        clientBuilder.interceptors().apply {
            // These are appended after any interceptors already on client, and application
            // interceptors run in list order, so logging runs ahead of ApiHeadersInterceptor.
            add(loggingInterceptor)
            add(ApiHeadersInterceptor)
            emptyList<Interceptor>().forEach { add(it) }
        }

        val apiClient = clientBuilder.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .client(apiClient)
            .build()
        return retrofit.create(ProviderApi::class.java)
    }

    fun createRegistrationApi(
        baseUrl: String,
        client: OkHttpClient,
        callAdapterFactory: SynchronousCallAdapterFactory,
        converterFactory: Converter.Factory,
        loggingInterceptor: Interceptor,
    ): ServiceStatusApi {
        // No cache is set here, so responses are cached only if the passed client already has one.
        val clientBuilder = client.newBuilder()
        clientBuilder.interceptors().apply {
            add(loggingInterceptor)
            add(ApiHeadersInterceptor)
            emptyList<Interceptor>().forEach { add(it) }
        }

        val apiClient = clientBuilder.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .client(apiClient)
            .build()

        return retrofit.create(ServiceStatusApi::class.java)
    }
}
