/*
 * A static Dagger factory method that builds a QuerySuggestionsApi from the same six inputs. It
 * uses ApiServiceFactory.createApiService instead of the legacy variant.
 */
package app.network5;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import interceptors.AcceptLanguageInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

import app.search.suggestions.QuerySuggestionsApi;

public abstract class RetrofitServiceProvider implements Factory {

    public static QuerySuggestionsApi provideService(
            String apiEndpoint,
            OkHttpClient okHttpClient,
            SynchronousCallAdapterFactory callAdapterFactory,
            Converter.Factory gsonConverterFactory,
            Interceptor userAgentInterceptor,
            AcceptLanguageInterceptor acceptLanguageInterceptor
    ) {
        // A null result makes checkNotNullFromProvides throw rather than inject null. The returned
        // service is cast to QuerySuggestionsApi, which throws ClassCastException on a mismatched
        // type.
        return (QuerySuggestionsApi) Preconditions.checkNotNullFromProvides(
                ApiServiceFactory.INSTANCE.createApiService(apiEndpoint, okHttpClient, callAdapterFactory, gsonConverterFactory, userAgentInterceptor, acceptLanguageInterceptor)
        );
    }
}
