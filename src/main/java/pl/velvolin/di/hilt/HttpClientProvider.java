package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class HttpClientProvider implements Factory {
    /**
     * This client comes from the factory via NetworkModule; OkHttpClientProvider2 yields a
     * separate one through provideHttpApollo.
     */
    public static okhttp3.OkHttpClient provideHttpClient(network.http.HttpClientProvider httpClientFactory) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideHttpClient(httpClientFactory));
    }
}
