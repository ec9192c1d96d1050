package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lanvomex.api.LanvoMexApi;

public abstract class ProfileApiProvider implements Factory {
  /**
   * The returned type is LanvoMexApi from NetworkModule.provideLanvoMexApi. Inputs mirror the other
   * service providers, and null is rejected.
   */
  public static LanvoMexApi provideProfileApi(String baseUrl,
      okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideLanvoMexApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
