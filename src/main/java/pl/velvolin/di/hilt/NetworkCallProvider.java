/*
 * Builds the CategorySuggestionApi in NetworkModule from a base URL, an OkHttpClient, a Retrofit
 * converter factory and an extra Interceptor; all four are forwarded unchanged, and a null API
 * throws NullPointerException.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.category.suggestion.CategorySuggestionApi;

public abstract class NetworkCallProvider implements Factory {
    public static CategorySuggestionApi provideNetworkCall(String url, okhttp3.OkHttpClient okHttpClient, retrofit2.Converter.Factory retrofitBuilder, okhttp3.Interceptor listExperimentalInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideCategorySuggestionApi(url, okHttpClient, retrofitBuilder, listExperimentalInterceptor));
    }
}
