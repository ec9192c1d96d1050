package pl.velvolin.di.hilt;

import com.norravia.common.network.UserAgentProvider;

import app.auth2.CredentialsInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

public abstract class ConverterProvider implements Factory {
  /**
   * Arguments are forwarded in the order NetworkModule.provideAuthHeaderInterceptor expects. checkNotNullFromProvides
   * turns a null converter into an immediate NullPointerException.
   */
  public static okhttp3.Interceptor provideConverter(
      CredentialsInterceptor credentialsInterceptor, List interceptors,
      UserAgentProvider userAgentProvider, Provider networkMonitor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideAuthHeaderInterceptor(credentialsInterceptor, interceptors, userAgentProvider, networkMonitor));
  }
}
