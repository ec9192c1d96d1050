/*
 * Wires the i2 network stack: one function returns the authenticated client from the factory, and
 * the API providers build Retrofit services through a shared private helper. The helper copies the
 * given client and appends logging, the API headers interceptor and any debug interceptors. It
 * then builds Retrofit with the base URL, converter and synchronous call adapter. The deep-link
 * API always gets a new client without auth, while the legacy account API uses whatever client the
 * caller passes.
 */
package app.network.i2

import android.content.Context
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import interceptors.ApiHeadersInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import resources.R
import retrofit2.Converter
import retrofit2.Retrofit

object NetworkModule {

    fun provideI2HttpClient(
        i2HttpClientFactory: I2HttpClientFactory
    ): OkHttpClient {
        return i2HttpClientFactory.createClient(withAuth = true)
    }

    fun provideDeepLinkApi(
        baseUrl: String,
        callAdapterFactory: SynchronousCallAdapterFactory,
        converterFactory: Converter.Factory,
        loggingInterceptor: Interceptor,
        i2HttpClientFactory: I2HttpClientFactory
    ): DeepLinkApi {
        return provideInterfaceApi(
            baseUrl = baseUrl,
            callAdapterFactory = callAdapterFactory,
            converterFactory = converterFactory,
            loggingInterceptor = loggingInterceptor,
            client = i2HttpClientFactory.createClient(withAuth = false)
        )
    }

    fun provideLegacyAccountApi(
        baseUrl: String,
        callAdapterFactory: SynchronousCallAdapterFactory,
        converterFactory: Converter.Factory,
        loggingInterceptor: Interceptor,
        client: OkHttpClient
    ): LegacyAccountApi {
        return provideInterfaceApi(
            baseUrl = baseUrl,
            callAdapterFactory = callAdapterFactory,
            converterFactory = converterFactory,
            loggingInterceptor = loggingInterceptor,
            client = client
        )
    }

    /**
     * Inline and reified so that T::class.java can name the service interface; with the defaults,
     * neither caller adds debug interceptors or extra Retrofit setup.
     */
    private inline fun <reified T : Any> provideInterfaceApi(
        baseUrl: String,
        callAdapterFactory: SynchronousCallAdapterFactory,
        converterFactory: Converter.Factory,
        loggingInterceptor: Interceptor,
        client: OkHttpClient,
        debugInterceptors: List<Interceptor> = emptyList(),
        configuredRetrofitBuilder: Retrofit.Builder.() -> Unit = { }
    ): T {
        // newBuilder leaves the passed client untouched. The added interceptors run after the
        // client's own, with logging before ApiHeadersInterceptor, so any changes that interceptor
        // makes happen after logging has seen the request.
        val adaptedClient = client.newBuilder().apply {
            interceptors().apply {
                add(loggingInterceptor)
                add(ApiHeadersInterceptor)
                debugInterceptors.forEach { add(it) }
            }
        }.build()

        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .apply(configuredRetrofitBuilder)

        return retrofitBuilder.client(adaptedClient).build().create(T::class.java)
    }

    fun getI2BaseUrl(context: Context, domain: String): String {
        // The language path comes from the lang_path string resource, so the URL follows the
        // active resource configuration.
        return I2BaseUrl(domain, context.getString(R.string.lang_path)).getBaseUrl()
    }
}
