package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import deeplink2.DeepLinkApi;
import session.TrackerSession;

public abstract class SynchronousServiceProvider implements Factory {
    /**
     * Unlike provideAdService, this takes a TrackerSession and no okhttp3.OkHttpClient client; all five
     * inputs go unchanged to NetworkModule.Companion.deepLinkApi.
     */
    public static DeepLinkApi provideSynchronousService(String adServiceUrl, TrackerSession trackerSession, SynchronousCallAdapterFactory synchronousCallAdapterFactory, retrofit2.Converter.Factory builder, okhttp3.Interceptor serviceInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.deepLinkApi(adServiceUrl, trackerSession, synchronousCallAdapterFactory, builder, serviceInterceptor));
    }
}
