package pl.velvolin.di.hilt;

import com.norravia.common.network.UserAgentProvider;

import app.auth2.CredentialsInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import monitoring.NetworkMonitor;

import java.util.List;

public abstract class ConverterProvider implements Factory {
  /**
   * Arguments are forwarded in the order NetworkModule.converter expects. checkNotNullFromProvides
   * turns a null converter into an immediate NullPointerException.
   */
  public static okhttp3.Interceptor provideConverter(
      CredentialsInterceptor credentialsInterceptor, List interceptors,
      UserAgentProvider userAgentProvider, NetworkMonitor networkMonitor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.converter(credentialsInterceptor, interceptors, userAgentProvider, networkMonitor));
  }
}
