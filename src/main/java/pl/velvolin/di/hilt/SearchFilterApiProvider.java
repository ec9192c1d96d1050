package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import search.SearchFilterApi;

public abstract class SearchFilterApiProvider implements Factory {
  /**
   * SearchFilterApi comes from ServiceModule.searchFilterApi with inputs identical to SearchApi. A
   * null service throws NullPointerException at injection.
   */
  public static SearchFilterApi provideSearchFilterApi(String baseUrl,
      okhttp3.x_2 client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.h_2.a_2 converterFactory,
      okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.searchFilterApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
