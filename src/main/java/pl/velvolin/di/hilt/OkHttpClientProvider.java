package pl.velvolin.di.hilt;

import android.content.Context;

import com.norravia.common.auth.AuthInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import interceptors.AcceptAuthorizationInterceptor;
import interceptors.UserAgentInterceptor;
import javax.inject.Provider;

import java.util.List;

public abstract class OkHttpClientProvider implements Factory {
  /**
   * Builds the okhttp3.OkHttpClient client from the app context, both header interceptors, auth info and
   * the extra interceptor list. A null client from the module throws NullPointerException at
   * injection time.
   */
  public static okhttp3.OkHttpClient provideOkHttpClient(
      Context appContext,
      okhttp3.Authenticator authInterceptor,
      AcceptAuthorizationInterceptor acceptAuthorizationInterceptor,
      UserAgentInterceptor userAgentInterceptor,
      AuthInfoProvider authInfoProvider, List interceptors,
      Provider networkMonitor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideHttpRestApi(appContext, authInterceptor, acceptAuthorizationInterceptor, userAgentInterceptor, authInfoProvider, interceptors, networkMonitor));
  }
}
