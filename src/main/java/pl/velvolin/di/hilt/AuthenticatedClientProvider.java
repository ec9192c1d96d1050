package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public abstract class AuthenticatedClientProvider implements Factory {
  /**
   * Builds an okhttp3.OkHttpClient from the auth interceptor, the extra interceptors and the converter. A
   * null client throws.
   */
  public static okhttp3.OkHttpClient provideAuthenticatedClient(okhttp3.Authenticator authInterceptor,
      List interceptors, okhttp3.Interceptor converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.buildHttpClient(authInterceptor, interceptors, converter));
  }
}
