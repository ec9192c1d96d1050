/*
 * Builds Retrofit proxies for two search APIs from a client passed in by the caller. Both methods
 * follow the same steps. They derive a client that adds the Accept-Language interceptor, then
 * derive another that appends the logging and header interceptors. Last, they bind a Retrofit
 * instance with the given base URL, converter and call adapter. The caller's client is left as it
 * was, because newBuilder gives a separate builder each time.
 */
package app.network5

import app.search.suggestions.QuerySuggestionsApi
import app.search.suggestions.SearchScopeApi
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import interceptors.AcceptLanguageInterceptor
import interceptors.ApiHeadersInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import kotlin.collections.emptyList

object ApiServiceFactory {

    fun createApiService(
        baseUrl: String,
        client: OkHttpClient,
        callAdapterFactory: SynchronousCallAdapterFactory,
        converterFactory: Converter.Factory,
        loggingInterceptor: Interceptor,
        acceptLanguageInterceptor: AcceptLanguageInterceptor,
    ): QuerySuggestionsApi {
        // Application interceptors run in the order they were added: any already on the given
        // client, then Accept-Language, then logging, then ApiHeadersInterceptor.
        val finalClient = client.newBuilder()
            .addInterceptor(acceptLanguageInterceptor)
            .build()
        
        val interceptors = emptyList<Interceptor>()
        
        val modifiedClient = finalClient.newBuilder().apply {
            interceptors().add(loggingInterceptor)
            interceptors().add(ApiHeadersInterceptor)
            interceptors.forEach { interceptor ->
                interceptors().add(interceptor)
            }
        }.build()
        
        // Retrofit's builder throws if baseUrl is not a valid HTTP URL, or if it has path segments
        // and does not end in a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .apply { addCallAdapterFactory(callAdapterFactory) }
            .client(modifiedClient)
            .build()
        
        return retrofit.create(QuerySuggestionsApi::class.java)
    }

    /**
     * Takes the same steps as createApiService and differs only in binding the SearchScopeApi
     * interface.
     */
    fun createLegacyApiService(
        baseUrl: String,
        client: OkHttpClient,
        callAdapterFactory: SynchronousCallAdapterFactory,
        converterFactory: Converter.Factory,
        loggingInterceptor: Interceptor,
        acceptLanguageInterceptor: AcceptLanguageInterceptor,
    ): SearchScopeApi {
        val finalClient = client.newBuilder()
            .addInterceptor(acceptLanguageInterceptor)
            .build()
        
        val interceptors = emptyList<Interceptor>()
        
        val modifiedClient = finalClient.newBuilder().apply {
            interceptors().add(loggingInterceptor)
            interceptors().add(ApiHeadersInterceptor)
            interceptors.forEach { interceptor ->
                interceptors().add(interceptor)
            }
        }.build()
        
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .apply { addCallAdapterFactory(callAdapterFactory) }
            .client(modifiedClient)
            .build()
        
        return retrofit.create(SearchScopeApi::class.java)
    }
}
