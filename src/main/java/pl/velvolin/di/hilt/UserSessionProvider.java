package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tracking.TrackerSession;

public abstract class UserSessionProvider implements Factory {
  /**
   * The null check cannot fire here, because provideSessionIdentifiers always constructs a
   * TrackerSession.
   */
  public static TrackerSession provideUserSession() {
    return Preconditions.checkNotNullFromProvides(UserSessionModule.Companion.provideSessionIdentifiers());
  }
}
