package pl.velvolin.di.hilt;

import com.solrarel.clm.clm_android_ninja_hydra.client.UserIdentifiers;

import analytics.SessionData;

public interface UserSessionModule {
  UserSessionCompanion Companion = UserSessionCompanion.INSTANCE;

  public final class UserSessionCompanion {
    public static final UserSessionCompanion INSTANCE = new UserSessionCompanion();

    /**
     * Reads both identifiers from UserIdentifiers.getInstance() on every call and wraps them in a
     * fresh SessionData.
     */
    public final SessionData provideSessionIdentifiers() {
      UserIdentifiers userIdentifiers = UserIdentifiers.getInstance();
      String session = userIdentifiers.getSession();
      // Each null identifier becomes an empty string, so SessionData never receives null for
      // either field.
      if (session == null) {
        session = "";
      }
      String sessionLong = userIdentifiers.getSessionLong();
      if (sessionLong == null) {
        sessionLong = "";
      }
      return new SessionData(session, sessionLong);
    }
  }
}
