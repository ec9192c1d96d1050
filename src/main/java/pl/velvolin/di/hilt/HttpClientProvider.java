package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import http.HttpClientFactory;

public abstract class HttpClientProvider implements Factory {
    /**
     * This client comes from the factory via NetworkModule; OkHttpClientProvider2 yields a
     * separate one through okHttpClientWithAuth.
     */
    public static okhttp3.OkHttpClient provideHttpClient(HttpClientFactory httpClientFactory) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.okHttpClient(httpClientFactory));
    }
}
