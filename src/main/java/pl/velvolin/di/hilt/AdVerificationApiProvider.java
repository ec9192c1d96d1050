package pl.velvolin.di.hilt;

import com.norravia.adverification.AdVerificationService;
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AdVerificationApiProvider implements Factory {
  /**
   * Follows the same five-argument service pattern as the other API providers, delegating to
   * NetworkModule.adVerificationApi. Null becomes a NullPointerException at injection rather than
   * at first use.
   */
  public static AdVerificationService provideAdVerificationApi(String baseUrl,
      okhttp3.x_2 client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.h_2.a_2 converterFactory,
      okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.adVerificationApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
