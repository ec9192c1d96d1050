package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RetrofitProvider implements Factory {
  /**
   * Parameter order differs from the service providers: client comes before baseUrl here. Null
   * throws.
   */
  public static retrofit2.d0_2 provideRetrofit(okhttp3.x_2 client, String baseUrl,
      retrofit2.h_2.a_2 converterFactory, okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.retrofit(client, baseUrl, converterFactory, converter));
  }
}
