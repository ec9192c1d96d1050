package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.users.api.UserApi;

public abstract class FeatureApiProvider implements Factory {
  /**
   * Returns UserApi from NetworkModule.provideUserApi using the shared base URL, client, adapter and
   * converters. Null throws NullPointerException.
   */
  public static UserApi provideFeatureApi(String baseUrl, okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideUserApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
