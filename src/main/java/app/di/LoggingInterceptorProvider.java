/*
 * Hands out the HttpLoggingInterceptor that JobAdNetworkModule creates, the type the OkHttpClient
 * factories in this package take as loggingInterceptor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class LoggingInterceptorProvider implements Factory {
  /**
   * No inputs; the result comes from provideLoggingInterceptor via Preconditions.checkNotNullFromProvides.
   */
  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.provideLoggingInterceptor());
  }
}
