/*
 * Supplies SearchFilterApi through ServiceModule.searchFilterApi from the base URL, client, call
 * adapter factory, converter factory and interceptor.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import search.SearchFilterApi;

public abstract class SearchFilterApiProvider implements Factory {
  public static SearchFilterApi provideSearchFilterApi(String baseUrl,
      okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    // Arguments follow ServiceModule's declared order; a null service throws NullPointerException
    // when Dagger resolves this binding.
    return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.searchFilterApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
