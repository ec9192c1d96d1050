package app.di;

import com.norravia.common.auth.CredentialsExchange;
import com.norravia.common.network.UserAgentProvider;
import app.jobs.config.JobsApiConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import core.util.UserSession;

public abstract class OkHttpBuilderProvider implements Factory {
  /**
   * Builds a Interceptor from credentials, config, user agent and session; AuthenticatedClientProvider
   * takes that builder as input.
   */
  public static Interceptor provideOkHttpBuilder(CredentialsExchange credentialsExchange,
      JobsApiConfig jobsApiConfig, UserAgentProvider userAgentProvider, UserSession userSession) {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.provideApiHeadersInterceptor(credentialsExchange, jobsApiConfig, userAgentProvider, userSession));
  }
}
