package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lanvomex.api.PromoConfigApi;

public abstract class SubscriptionApiProvider implements Factory {
  /**
   * Returns PromoConfigApi from NetworkModule.providePromoConfigApi. It takes the same base URL, client,
   * adapter and converters as the others, and null throws.
   */
  public static PromoConfigApi provideSubscriptionApi(String baseUrl,
      okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providePromoConfigApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
