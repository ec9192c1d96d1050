/*
 * Supplies the ads service by passing a base URL, HTTP client, converter factory and interceptor
 * to the shared Retrofit factory's secondary-service builder.
 */
package app.network2;

import ads.AdsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

public abstract class CacheModule implements Factory {
    public static AdsService provideCacheService(String baseUrl, OkHttpClient client, Converter.Factory factory, Interceptor converter) {
        // checkNotNullFromProvides throws a NullPointerException if the factory returns null, so a
        // null service is never handed out.
        return Preconditions.checkNotNullFromProvides(RetrofitServiceFactory.INSTANCE.createSecondaryService(baseUrl, client, factory, converter));
    }
}
