package app.favorites.api;

import com.norravia.listing.favorites.ObservedAdsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.u_2;
import okhttp3.x_2;

import retrofit2.h_2;

/**
 * Static provider method; the arguments are forwarded unchanged and in the same order.
 */
public abstract class FavoritesServiceFactory implements Factory {
    public static ObservedAdsApi createFavoritesService(String baseUrl, x_2 httpClient, h_2.a_2 callAdapterFactory, u_2 converterFactory) {
        // The result is cast to ObservedAdsApi; any other type throws ClassCastException.
        return (ObservedAdsApi) Preconditions.d(FavoritesApiProvider.Companion.create(baseUrl, httpClient, callAdapterFactory, converterFactory));
    }
}
