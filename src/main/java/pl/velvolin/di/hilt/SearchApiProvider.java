package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import search.SearchApi;

public abstract class SearchApiProvider implements Factory {
  /**
   * Built by ServiceModule rather than NetworkModule, with the same five inputs as the other
   * service providers. A null SearchApi fails injection immediately.
   */
  public static SearchApi provideSearchApi(String baseUrl,
      okhttp3.x_2 client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.h_2.a_2 converterFactory,
      okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.searchApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
