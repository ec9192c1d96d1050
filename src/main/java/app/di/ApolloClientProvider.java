/*
 * Builds an ApolloClient by handing the jobs API config and an OkHttpClient to
 * JobAdNetworkModule.providesApolloClient; a null result makes checkNotNullFromProvides throw.
 */
package app.di;

import com.apollographql.apollo3.ApolloClient;
import app.jobs.config.JobsApiConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public abstract class ApolloClientProvider implements Factory {
  public static ApolloClient provideApolloClient(JobsApiConfig jobsApiConfig,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.providesApolloClient(jobsApiConfig, okHttpClient));
  }
}
