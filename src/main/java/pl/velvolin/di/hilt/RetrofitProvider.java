/*
 * Builds a retrofit2.Retrofit through NetworkModule.provideRetrofitWithoutHeaders.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RetrofitProvider implements Factory {
  public static retrofit2.Retrofit provideRetrofit(okhttp3.OkHttpClient client, String baseUrl,
      retrofit2.Converter.Factory converterFactory, okhttp3.Interceptor converter) {
    // Here the client comes before the base URL, unlike the service providers, and no call adapter
    // factory is passed; null throws.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideRetrofitWithoutHeaders(client, baseUrl, converterFactory, converter));
  }
}
