/*
 * Produces the AuthRetryInterceptor built by
 * JobAdNetworkModule.provideAuthRetryInterceptorWithoutAuth from a CredentialsExchange and a
 * HeadersProvider; it takes the same inputs as AuthProvider and differs in the module method it
 * calls.
 */
package app.di;

import com.norravia.common.auth.CredentialsExchange;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.auth.retry.AuthRetryInterceptor;
import app.auth.retry.HeadersProvider;

public abstract class AuthSessionProvider implements Factory {
  public static AuthRetryInterceptor provideAuthSession(CredentialsExchange credentialsExchange,
      HeadersProvider userSession) {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.provideAuthRetryInterceptorWithoutAuth(credentialsExchange, userSession));
  }
}
