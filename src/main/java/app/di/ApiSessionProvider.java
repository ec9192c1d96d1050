/*
 * Dagger factory whose static method passes the API config, user agent provider and user session
 * to JobAdNetworkModule.provideHeadersWithAuth; checkNotNullFromProvides throws rather than return
 * a null HeadersProvider.
 */
package app.di;

import com.norravia.common.network.UserAgentProvider;
import app.jobs.config.JobsApiConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.auth.retry.HeadersProvider;
import core.util.UserSession;

public abstract class ApiSessionProvider implements Factory {
  public static HeadersProvider provideApiSession(JobsApiConfig jobsApiConfig,
      UserAgentProvider userAgentProvider, UserSession userSession) {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.provideHeadersWithAuth(jobsApiConfig, userAgentProvider, userSession));
  }
}
