/*
 * Builds the JobAdApi via JobAdNetworkModule.provideJobAdApi from an OkHttpClient, the
 * JobsApiConfig, a synchronous call adapter factory, a Retrofit converter factory and an
 * Interceptor; the client comes first here, unlike in RetrofitProvider, so positional calls must
 * follow this order.
 */
package app.di;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import app.jobs.config.JobsApiConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jobad.network.JobAdApi;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

public abstract class SecondaryRetrofitProvider implements Factory {
  public static JobAdApi provideSecondaryRetrofit(OkHttpClient okHttpClient,
      JobsApiConfig jobsApiConfig, SynchronousCallAdapterFactory synchronousCallAdapter,
      retrofit2.Converter.Factory mockFactory, Interceptor okHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.provideJobAdApi(okHttpClient, jobsApiConfig, synchronousCallAdapter, mockFactory, okHttpClientBuilder));
  }
}
