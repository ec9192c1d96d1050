/*
 * Supplies SearchApi by forwarding base URL, client, call adapter factory, converter factory and
 * interceptor to ServiceModule.searchApi.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import search.SearchApi;

public abstract class SearchApiProvider implements Factory {
  public static SearchApi provideSearchApi(String baseUrl,
      okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    // Same inputs as SearchFilterApiProvider, but a different ServiceModule method; a null service
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.searchApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
