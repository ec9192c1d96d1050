/*
 * Takes the same three inputs as HttpClientProvider but forwards them to
 * JobAdNetworkModule.providesOkHttpClientWithoutAuth, so the two differ in the module method used;
 * a null client throws.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import app.auth.retry.AuthRetryInterceptor;

public abstract class LoggingClientProvider implements Factory {
  public static OkHttpClient provideLoggingClient(AuthRetryInterceptor authRetryInterceptor,
      HttpLoggingInterceptor loggingInterceptor, boolean loggingEnabled) {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.providesOkHttpClientWithoutAuth(authRetryInterceptor, loggingInterceptor, loggingEnabled));
  }
}
