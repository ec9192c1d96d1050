package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public abstract class AuthenticatedClientProvider implements Factory {
  /**
   * Builds an okhttp3.x_2 from the auth interceptor, the extra interceptors and the converter. A
   * null client throws.
   */
  public static okhttp3.x_2 provideAuthenticatedClient(okhttp3.b_2 authInterceptor,
      List interceptors, okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.authenticatedClient(authInterceptor, interceptors, converter));
  }
}
