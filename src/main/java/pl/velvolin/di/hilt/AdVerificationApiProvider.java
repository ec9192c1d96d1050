package pl.velvolin.di.hilt;

import com.norravia.adverification.AdVerificationService;
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AdVerificationApiProvider implements Factory {
  /**
   * Follows the same five-argument service pattern as the other API providers, delegating to
   * NetworkModule.provideAdVerificationApi. Null becomes a NullPointerException at injection rather than
   * at first use.
   */
  public static AdVerificationService provideAdVerificationApi(String baseUrl,
      okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideAdVerificationApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
