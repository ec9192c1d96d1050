/*
 * Dagger provider that builds the favorites ObservedAdsApi by passing its four arguments, in the
 * same order, to FavoritesApiProvider.Companion.createFavoritesApi.
 */
package app.favorites.api;

import com.norravia.listing.favorites.ObservedAdsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

public abstract class FavoritesServiceFactory implements Factory {
    public static ObservedAdsApi createFavoritesService(String baseUrl, OkHttpClient httpClient, Converter.Factory callAdapterFactory, Interceptor converterFactory) {
        // checkNotNullFromProvides throws a NullPointerException if createFavoritesApi returns
        // null, so no null service reaches injection.
        return (ObservedAdsApi) Preconditions.checkNotNullFromProvides(FavoritesApiProvider.Companion.createFavoritesApi(baseUrl, httpClient, callAdapterFactory, converterFactory));
    }
}
