/*
 * Produces an AuthRetryInterceptor by passing a CredentialsExchange and a HeadersProvider, here
 * named userSession, to JobAdNetworkModule.provideAuthRetryInterceptor; a null result throws in
 * checkNotNullFromProvides.
 */
package app.di;

import com.norravia.common.auth.CredentialsExchange;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.auth.retry.AuthRetryInterceptor;
import app.auth.retry.HeadersProvider;

public abstract class AuthProvider implements Factory {
  public static AuthRetryInterceptor provideAuth(CredentialsExchange credentialsExchange,
      HeadersProvider userSession) {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.provideAuthRetryInterceptor(credentialsExchange, userSession));
  }
}
