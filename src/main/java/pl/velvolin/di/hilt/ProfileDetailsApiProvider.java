package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lanvomex.api.UaPayApi;

public abstract class ProfileDetailsApiProvider implements Factory {
  /**
   * Like ProfileSettingsApiProvider, this returns UaPayApi, but it is built by
   * NetworkModule.provideAlternativeUaPayApi. Null throws at injection rather than at first use.
   */
  public static UaPayApi provideProfileDetailsApi(String baseUrl,
      okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideAlternativeUaPayApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
