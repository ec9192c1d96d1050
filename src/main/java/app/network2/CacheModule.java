package app.network2;

import ads.AdsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.u_2;
import okhttp3.x_2;

import retrofit2.h_2;

/**
 * Dagger factory that supplies the secondary service.
 */
public abstract class CacheModule implements Factory {
    public static AdsService provideCacheService(String baseUrl, x_2 client, h_2.a_2 factory, u_2 converter) {
        // The same client, factory and converter as the primary service, but built by
        // createSecondaryService.
        return Preconditions.d(RetrofitServiceFactory.INSTANCE.createSecondaryService(baseUrl, client, factory, converter));
    }
}
