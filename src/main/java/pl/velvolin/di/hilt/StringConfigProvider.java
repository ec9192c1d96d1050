/*
 * Returns the string NetworkModule.stringConfig derives from value; a null result throws
 * NullPointerException.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StringConfigProvider implements Factory {
  public static String provideStringConfig(String value) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.stringConfig(value));
  }
}
