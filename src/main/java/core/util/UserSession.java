package core.util;

/**
 * Read-only view of the current user's login state and identity.
 */
public interface UserSession {
    boolean isLoggedIn();
    String getUserId();
    String getUserName();
    String getSessionToken();
}
