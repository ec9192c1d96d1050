package app.network2;

import ads.DailyDealsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.u_2;
import okhttp3.x_2;

import retrofit2.h_2;

/**
 * Dagger factory that supplies the primary service.
 */
public abstract class ApiModule implements Factory {
    public static DailyDealsService provideApiService(String baseUrl, x_2 client, h_2.a_2 factory, u_2 converter) {
        // Preconditions.d guards the result, so a missing service shows up here and not later at a
        // call site.
        return Preconditions.d(RetrofitServiceFactory.INSTANCE.createPrimaryService(baseUrl, client, factory, converter));
    }
}
