package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.u_2;

public abstract class AuthenticatedClientProvider implements Factory {
  /**
   * Takes the u_2 builder rather than an AuthRetryInterceptor, unlike HttpClientProvider and
   * LoggingClientProvider.
   */
  public static OkHttpClient provideAuthenticatedClient(u_2 okHttpBuilder,
      HttpLoggingInterceptor loggingInterceptor, boolean loggingEnabled) {
    return Preconditions.d(CompatibilitySection.Companion.provideAuthenticatedClient(okHttpBuilder, loggingInterceptor, loggingEnabled));
  }
}
