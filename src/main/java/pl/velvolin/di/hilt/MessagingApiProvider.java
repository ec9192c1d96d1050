package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.homescreen.HomefeedApiClient;

public abstract class MessagingApiProvider implements Factory {
  /**
   * The result is a HomefeedApiClient from NetworkModule.provideHomefeedApiClient. Its inputs match the other
   * service providers, and null throws NullPointerException.
   */
  public static HomefeedApiClient provideMessagingApi(String baseUrl,
      okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideHomefeedApiClient(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
