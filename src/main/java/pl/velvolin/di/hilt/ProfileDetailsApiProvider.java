package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lanvomex.api.UaPayApi;

public abstract class ProfileDetailsApiProvider implements Factory {
  /**
   * Like ProfileSettingsApiProvider, this returns UaPayApi, but it is built by
   * NetworkModule.profileDetailsApi. Null throws at injection rather than at first use.
   */
  public static UaPayApi provideProfileDetailsApi(String baseUrl,
      okhttp3.x_2 client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.h_2.a_2 converterFactory,
      okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.profileDetailsApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
