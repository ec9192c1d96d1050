/*
 * A static Dagger factory method that builds a SearchScopeApi from an endpoint, an HTTP client, a
 * call adapter factory, a converter factory and two interceptors. All construction is delegated to
 * ApiServiceFactory.createLegacyApiService.
 */
package app.network5;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import interceptors.AcceptLanguageInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

import app.search.suggestions.SearchScopeApi;

public abstract class RetrofitAdapterProvider implements Factory {

    public static SearchScopeApi provideAdapter(
            String apiEndpoint,
            OkHttpClient okHttpClient,
            SynchronousCallAdapterFactory callAdapterFactory,
            Converter.Factory gsonConverterFactory,
            Interceptor userAgentInterceptor,
            AcceptLanguageInterceptor acceptLanguageInterceptor
    ) {
        // checkNotNullFromProvides throws if the factory returns null, so the failure surfaces at
        // this binding. The cast throws ClassCastException if the service is not a SearchScopeApi.
        return (SearchScopeApi) Preconditions.checkNotNullFromProvides(
                ApiServiceFactory.INSTANCE.createLegacyApiService(apiEndpoint, okHttpClient, callAdapterFactory, gsonConverterFactory, userAgentInterceptor, acceptLanguageInterceptor)
        );
    }
}
