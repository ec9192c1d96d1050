package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lanvomex.api.PromoConfigApi;

public abstract class SubscriptionApiProvider implements Factory {
  /**
   * Returns PromoConfigApi from NetworkModule.promoConfigApi. It takes the same base URL, client,
   * adapter and converters as the others, and null throws.
   */
  public static PromoConfigApi provideSubscriptionApi(String baseUrl,
      okhttp3.x_2 client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.h_2.a_2 converterFactory,
      okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.promoConfigApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
