/*
 * Supplies the UaPayApi instance built by NetworkModule.provideUaPayApi from the shared base URL,
 * client, call adapter factory, converter factory and interceptor.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lanvomex.api.UaPayApi;

public abstract class ProfileSettingsApiProvider implements Factory {
  /**
   * Returns UaPayApi via NetworkModule.provideUaPayApi. ProfileDetailsApiProvider also yields a
   * UaPayApi, but from NetworkModule.profileDetailsApi. Null throws.
   */
  public static UaPayApi provideProfileSettingsApi(String baseUrl,
      okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    // Arguments keep NetworkModule's declared order; a null UaPayApi throws NullPointerException
    // during injection.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideUaPayApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
