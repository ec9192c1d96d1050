package pl.velvolin.di.hilt;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NetworkDataProvider implements Factory {
    /**
     * Builds an HttpClientProvider from the Context, cache config and interceptor;
     * HttpClientProvider turns such a factory into a client.
     */
    public static network.http.HttpClientProvider provideNetworkData(Context context, okhttp3.Authenticator cacheConfig, okhttp3.Interceptor interceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideCachedHttpClient(context, cacheConfig, interceptor));
    }
}
