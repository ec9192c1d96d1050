package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import listings.ListingApi;

public abstract class BannerApiProvider implements Factory {
  /**
   * The result is the ListingApi built by ServiceModule.listingApi with the standard five inputs.
   * A null service fails injection immediately.
   */
  public static ListingApi provideBannerApi(String baseUrl,
      okhttp3.x_2 client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.h_2.a_2 converterFactory,
      okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.listingApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
