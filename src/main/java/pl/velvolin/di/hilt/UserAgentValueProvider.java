/*
 * Builds the user-agent string from the Context and EnvironmentSettings through
 * NetworkModule.userAgent; a null string throws NullPointerException at injection.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.common.util.EnvironmentSettings;

public abstract class UserAgentValueProvider implements Factory {
  public static String provideUserAgent(
      Context context,
      EnvironmentSettings environmentSettings) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.userAgent(context, environmentSettings));
  }
}
