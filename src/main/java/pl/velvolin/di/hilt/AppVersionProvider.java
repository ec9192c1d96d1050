/*
 * Returns the string NetworkModule.appVersion derives from the injected appVersion value; a null
 * result throws NullPointerException.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppVersionProvider implements Factory {
  public static String provideAppVersion(String appVersion) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.appVersion(appVersion));
  }
}
