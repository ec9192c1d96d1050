package pl.velvolin.di.hilt;

import com.norravia.common.auth.CredentialsExchange;
import com.norravia.common.util.BugTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

public abstract class InterceptorProvider implements Factory {
  /**
   * anonymousUserEnabled is forwarded as a plain boolean value. The okhttp3.Authenticator result is the type
   * OkHttpClientProvider and AuthenticatedClientProvider take as authInterceptor. Null throws.
   */
  public static okhttp3.Authenticator provideInterceptor(
      CredentialsExchange credentialsExchange,
      BugTracker bugTracker,
      boolean anonymousUserEnabled,
      List interceptors,
      Provider networkMonitor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideAuthenticator(credentialsExchange, bugTracker, anonymousUserEnabled, interceptors, networkMonitor));
  }
}
