package pl.velvolin.di.hilt;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import http.HttpClientFactory;

public abstract class NetworkDataProvider implements Factory {
    /**
     * Builds an HttpClientFactory from the Context, cache config and interceptor;
     * HttpClientProvider turns such a factory into a client.
     */
    public static HttpClientFactory provideNetworkData(Context context, okhttp3.Authenticator cacheConfig, okhttp3.Interceptor interceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.httpClientProvider(context, cacheConfig, interceptor));
    }
}
