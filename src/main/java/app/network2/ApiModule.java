package app.network2;

import ads.DailyDealsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

/**
 * Dagger factory that supplies the primary service.
 */
public abstract class ApiModule implements Factory {
    public static DailyDealsService provideApiService(String baseUrl, OkHttpClient client, Converter.Factory factory, Interceptor converter) {
        // Preconditions.checkNotNullFromProvides guards the result, so a missing service shows up here and not later at a
        // call site.
        return Preconditions.checkNotNullFromProvides(RetrofitServiceFactory.INSTANCE.createPrimaryService(baseUrl, client, factory, converter));
    }
}
