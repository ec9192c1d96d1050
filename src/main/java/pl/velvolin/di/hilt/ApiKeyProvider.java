/*
 * Passes apiKey through NetworkModule.apiKey and returns its result; a null result throws
 * NullPointerException.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApiKeyProvider implements Factory {
  public static String provideApiKey(String apiKey) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.apiKey(apiKey));
  }
}
