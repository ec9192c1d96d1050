/*
 * Supplies the ApolloClient from JobAdNetworkModule.providesApolloClientWithAuth, given the jobs
 * API config and an OkHttpClient; checkNotNullFromProvides throws instead of passing on null.
 */
package app.di;

import com.apollographql.apollo3.ApolloClient;
import app.jobs.config.JobsApiConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public abstract class ApolloSecureClientProvider implements Factory {
  public static ApolloClient provideSecureApolloClient(JobsApiConfig jobsApiConfig,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.providesApolloClientWithAuth(jobsApiConfig, okHttpClient));
  }
}
