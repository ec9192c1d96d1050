/*
 * Counterpart to ApiSessionProvider with the same three inputs, but it calls
 * JobAdNetworkModule.provideHeadersWithoutAuth, so the HeadersProvider comes from the module's
 * WithoutAuth method; a null result throws.
 */
package app.di;

import com.norravia.common.network.UserAgentProvider;
import app.jobs.config.JobsApiConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.auth.retry.HeadersProvider;
import core.util.UserSession;

public abstract class ClientSessionProvider implements Factory {
  public static HeadersProvider provideClientSession(JobsApiConfig jobsApiConfig,
      UserAgentProvider userAgentProvider, UserSession userSession) {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.provideHeadersWithoutAuth(jobsApiConfig, userAgentProvider, userSession));
  }
}
