/*
 * Creates the API OkHttpClient through JobAdNetworkModule.providesApiOkHttpClient from an
 * Interceptor, a logging interceptor and the loggingEnabled flag; checkNotNullFromProvides turns a
 * null result into an exception instead of returning it.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;

public abstract class AuthenticatedClientProvider implements Factory {
  /**
   * Takes the Interceptor builder rather than an AuthRetryInterceptor, unlike HttpClientProvider and
   * LoggingClientProvider.
   */
  public static OkHttpClient provideAuthenticatedClient(Interceptor okHttpBuilder,
      HttpLoggingInterceptor loggingInterceptor, boolean loggingEnabled) {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.providesApiOkHttpClient(okHttpBuilder, loggingInterceptor, loggingEnabled));
  }
}
