/*
 * Returns the base URL string NetworkModule.baseUrl produces from its input; null throws
 * NullPointerException at injection.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BaseUrlProvider implements Factory {
  public static String provideBaseUrl(String baseUrl) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.baseUrl(baseUrl));
  }
}
