package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import deeplink2.DeepLinkApi;
import javax.inject.Provider;

public abstract class SynchronousServiceProvider implements Factory {
    /**
     * Unlike provideAdService, this takes a TrackerSession and no okhttp3.OkHttpClient client; all five
     * inputs go unchanged to NetworkModule.Companion.deepLinkApi.
     */
    public static DeepLinkApi provideSynchronousService(String adServiceUrl, Provider trackerSession, SynchronousCallAdapterFactory synchronousCallAdapterFactory, retrofit2.Converter.Factory builder, okhttp3.Interceptor serviceInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideDeeplinksApi(adServiceUrl, trackerSession, synchronousCallAdapterFactory, builder, serviceInterceptor));
    }
}
