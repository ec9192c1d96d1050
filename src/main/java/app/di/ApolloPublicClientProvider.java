/*
 * Supplies the persisted-queries ApolloClient: the jobs API config and OkHttpClient go to
 * JobAdNetworkModule.providesPersistedQueriesApolloClient, and checkNotNullFromProvides rejects a
 * null result with an exception.
 */
package app.di;

import com.apollographql.apollo3.ApolloClient;
import app.jobs.config.JobsApiConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public abstract class ApolloPublicClientProvider implements Factory {
  public static ApolloClient providePublicApolloClient(JobsApiConfig jobsApiConfig,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.providesPersistedQueriesApolloClient(jobsApiConfig, okHttpClient));
  }
}
