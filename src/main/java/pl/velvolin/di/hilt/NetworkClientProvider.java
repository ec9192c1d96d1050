package pl.velvolin.di.hilt;

import com.norravia.common.network.UserAgentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import monitoring.NetworkMonitor;

public abstract class NetworkClientProvider implements Factory {
  /**
   * Builds an okhttp3.OkHttpClient from only the user-agent provider and the monitor, without the
   * authInterceptor that OkHttpClientProvider takes.
   */
  public static okhttp3.OkHttpClient provideNetworkClient(UserAgentProvider userAgentProvider,
      NetworkMonitor networkMonitor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.networkClient(userAgentProvider, networkMonitor));
  }
}
