/*
 * Returns a fresh SessionData from UserSessionModule.provideSessionIdentifiers on each call; a
 * null object would throw NullPointerException.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.SessionData;

public abstract class UserSessionProvider implements Factory {
  public static SessionData provideUserSession() {
    return Preconditions.checkNotNullFromProvides(UserSessionModule.Companion.provideSessionIdentifiers());
  }
}
