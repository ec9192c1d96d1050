/*
 * Builds an OkHttpClient via JobAdNetworkModule.providesOkHttpClientWithAuth from an
 * AuthRetryInterceptor, a logging interceptor and the loggingEnabled flag, all forwarded
 * unchanged; a null client throws in checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import app.auth.retry.AuthRetryInterceptor;

public abstract class HttpClientProvider implements Factory {
  public static OkHttpClient provideHttpClient(AuthRetryInterceptor authRetryInterceptor,
      HttpLoggingInterceptor loggingInterceptor, boolean loggingEnabled) {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.providesOkHttpClientWithAuth(authRetryInterceptor, loggingInterceptor, loggingEnabled));
  }
}
