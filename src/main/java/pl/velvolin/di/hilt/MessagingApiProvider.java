package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.homescreen.HomefeedApiClient;

public abstract class MessagingApiProvider implements Factory {
  /**
   * The result is a HomefeedApiClient from NetworkModule.homefeedApi. Its inputs match the other
   * service providers, and null throws NullPointerException.
   */
  public static HomefeedApiClient provideMessagingApi(String baseUrl,
      okhttp3.x_2 client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.h_2.a_2 converterFactory,
      okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.homefeedApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
