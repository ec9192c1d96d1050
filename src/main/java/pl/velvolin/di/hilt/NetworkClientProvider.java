package pl.velvolin.di.hilt;

import com.norravia.common.network.UserAgentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class NetworkClientProvider implements Factory {
  /**
   * Builds an okhttp3.OkHttpClient from only the user-agent provider and the monitor, without the
   * authInterceptor that OkHttpClientProvider takes.
   */
  public static okhttp3.OkHttpClient provideNetworkClient(UserAgentProvider userAgentProvider,
      Provider networkMonitor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideBaseHttpClient(userAgentProvider, networkMonitor));
  }
}
