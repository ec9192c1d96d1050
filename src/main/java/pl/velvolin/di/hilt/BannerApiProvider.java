/*
 * Supplies a ListingApi by handing the base URL, HTTP client, call adapter factory, converter
 * factory and interceptor to ServiceModule.listingApi.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import listings.ListingApi;

public abstract class BannerApiProvider implements Factory {
  public static ListingApi provideBannerApi(String baseUrl,
      okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    // Arguments keep the order ServiceModule.listingApi declares; a null service throws
    // NullPointerException here rather than when first used.
    return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.listingApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
