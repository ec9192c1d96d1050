package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import adservice.AdService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AdServiceProvider implements Factory {
    /**
     * This has the same shape as provideSynchronousService, but with an okhttp3.OkHttpClient client instead
     * of a TrackerSession; all inputs go to adApi.
     */
    public static AdService provideAdService(String url, okhttp3.OkHttpClient okHttpClient, SynchronousCallAdapterFactory synchronousCallAdapterFactory, retrofit2.Converter.Factory builder, okhttp3.Interceptor serviceInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.adApi(url, okHttpClient, synchronousCallAdapterFactory, builder, serviceInterceptor));
    }
}
