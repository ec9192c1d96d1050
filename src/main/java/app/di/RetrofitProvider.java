/*
 * Builds the AdApplyCountApi by passing a base URL, OkHttpClient, synchronous call adapter
 * factory, Retrofit converter factory and an Interceptor to
 * JobAdNetworkModule.provideAdApplyCountApi; unlike SecondaryRetrofitProvider it takes the base
 * URL directly.
 */
package app.di;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jobad.network.AdApplyCountApi;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

public abstract class RetrofitProvider implements Factory {
  public static AdApplyCountApi provideRetrofit(String baseUrl, OkHttpClient okHttpClient,
      SynchronousCallAdapterFactory synchronousCallAdapter, retrofit2.Converter.Factory mockFactory,
      Interceptor okHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(JobAdNetworkModule.Companion.provideAdApplyCountApi(baseUrl, okHttpClient, synchronousCallAdapter, mockFactory, okHttpClientBuilder));
  }
}
