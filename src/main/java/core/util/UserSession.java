package core.util;

/**
 * Read-only view of the current user's login state and identity.
 */
public interface UserSession {
    boolean isLoggedIn();
    String getUserId();
    /** The user's UUID (the id the trackers send beside the numeric one); null when unknown. */
    String getUserUuid();
    String getUserName();
    String getSessionToken();
}
