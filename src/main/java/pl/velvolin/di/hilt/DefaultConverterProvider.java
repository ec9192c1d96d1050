package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DefaultConverterProvider implements Factory {
  /**
   * Takes no inputs, so the result depends only on NetworkModule.provideDefaultInterceptor; null is
   * rejected.
   */
  public static okhttp3.Interceptor provideDefaultConverter() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideDefaultInterceptor());
  }
}
